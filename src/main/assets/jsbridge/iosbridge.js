// Sends a page call to the app as iosbridge://<method>/<url-encoded JSON>; the app's WebViewClient
// takes it from the navigation and answers through the functions of base.js.
(function () {
  var md = window.mdSmartios = window.mdSmartios || {};
  var bridge = md.bridge = md.bridge || {};

  bridge.send = function (method, params) {
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    frame.src = 'iosbridge://' + method + '/' + encodeURIComponent(JSON.stringify(params || {}));
    document.documentElement.appendChild(frame);
    setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);
  };
})();
