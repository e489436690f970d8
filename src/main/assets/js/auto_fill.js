/* Defines setUsernameAndPass(user, pass): fills the page's login field and password field. A form
   submitted with that password field in it hands the two fields' values to EGO_BROWSER.saveLogin. */
(function () {
    function setValue(field, value) {
        field.focus();
        field.value = value;
        var names = ['input', 'change'];
        for (var i = 0; i < names.length; i++) {
            var event = document.createEvent('HTMLEvents');
            event.initEvent(names[i], true, true);
            field.dispatchEvent(event);
        }
        field.blur();
    }

    function findFields() {
        var inputs = document.getElementsByTagName('input');
        var userField = null;
        var passField = null;
        for (var i = 0; i < inputs.length; i++) {
            var type = (inputs[i].getAttribute('type') || 'text').toLowerCase();
            if (type === 'password') {
                if (passField === null) {
                    passField = inputs[i];
                }
            } else if (type === 'text' || type === 'email' || type === 'tel') {
                if (passField === null || userField === null) {
                    userField = inputs[i];
                }
            }
        }
        return {user: userField, pass: passField};
    }

    window.setUsernameAndPass = function (user, pass) {
        var fields = findFields();
        if (fields.user !== null) {
            setValue(fields.user, user);
        }
        if (fields.pass !== null) {
            setValue(fields.pass, pass);
        }
    };

    // The script is injected on every finished page: the listener is added once per document.
    if (!document.saveLoginOnSubmit) {
        document.saveLoginOnSubmit = function (event) {
            var fields = findFields();
            if (fields.pass !== null && event.target.contains(fields.pass)) {
                window.EGO_BROWSER.saveLogin(location.href,
                        fields.user === null ? '' : fields.user.value, fields.pass.value);
            }
        };
        document.addEventListener('submit', document.saveLoginOnSubmit, true);
    }
})();
