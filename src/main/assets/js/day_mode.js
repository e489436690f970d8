/* Removes what night_mode.js added. */
(function () {
    var style = document.getElementById('ego_browser_night_mode');
    if (style && style.parentNode) {
        style.parentNode.removeChild(style);
    }
})();
