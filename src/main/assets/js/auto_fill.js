/* Defines setUsernameAndPass(user, pass): fills the page's login field and password field. */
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

    window.setUsernameAndPass = function (user, pass) {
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
        if (userField !== null) {
            setValue(userField, user);
        }
        if (passField !== null) {
            setValue(passField, pass);
        }
    };
})();
