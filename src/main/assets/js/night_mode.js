/* Injected through a javascript: URL, where line breaks may be dropped: every statement ends with a semicolon and comments use block form only. */
(function () {
    var id = 'ego_browser_night_mode';
    if (document.getElementById(id)) {
        return;
    }
    var css = 'html, body { background-color: rgb(24, 24, 24) !important; color: rgb(210, 210, 210) !important; } '
        + '* { background-color: transparent !important; color: rgb(210, 210, 210) !important; border-color: rgb(70, 70, 70) !important; } '
        + 'a, a * { color: rgb(120, 170, 255) !important; } '
        + 'img, video { opacity: 0.85; }';
    var style = document.createElement('style');
    style.id = id;
    style.type = 'text/css';
    style.appendChild(document.createTextNode(css));
    (document.head || document.documentElement).appendChild(style);
})();
