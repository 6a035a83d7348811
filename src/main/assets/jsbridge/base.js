// The page side of the app bridge: the page calls mdSmartios.bridge.callNative(method, params,
// onSuccess, onFailure) and the app answers through the functions below (see iosbridge.js for the
// way calls reach the app).
(function () {
  var md = window.mdSmartios = window.mdSmartios || {};
  var bridge = md.bridge = md.bridge || {};
  var calls = {};
  var handlers = {};
  var nextId = 1;

  function parse(text) {
    try { return typeof text === 'string' ? JSON.parse(text) : text; } catch (e) { return text; }
  }

  function emit(name, a, b) {
    if (typeof handlers[name] === 'function') handlers[name](a, b);
  }

  // The app reads the callback id from the "cammandId" key.
  bridge.callNative = function (method, params, onSuccess, onFailure) {
    var id = nextId++;
    calls[id] = { success: onSuccess, failure: onFailure };
    var body = {};
    for (var key in params || {}) body[key] = params[key];
    body.cammandId = id;
    bridge.send(method, body);
    return id;
  };

  // Events from the app: mqttMessage(message, topic), mqttState({connect}), cardTitle(body),
  // message(body), appMessage(body).
  bridge.on = function (name, handler) { handlers[name] = handler; };

  bridge.callbackFunction = function (id, result) {
    var call = calls[id];
    delete calls[id];
    var data = parse(result);
    if (!call) return;
    if (data && data.errCode) {
      if (call.failure) call.failure(data);
    } else if (call.success) {
      call.success(data && data.messageBody !== undefined ? data.messageBody : data);
    }
  };

  bridge.callFailure = function (id, code, message) {
    var call = calls[id];
    delete calls[id];
    if (call && call.failure) call.failure({ errCode: code, errMessage: message });
  };

  bridge.receiveMqttMessage = function (message, topic) { emit('mqttMessage', message, topic); };
  bridge.onMqttStateChanged = function (state) { emit('mqttState', parse(state)); };
  bridge.setCardTitle = function (title) { emit('cardTitle', parse(title).messageBody); };
  bridge.recieveMessage = function (message) { emit('message', parse(message).messageBody); };
  bridge.receiveMessageFromApp = function (message) { emit('appMessage', parse(message).messageBody); };
})();
