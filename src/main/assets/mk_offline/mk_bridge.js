// Pages served by the app load this with "?_mklocal=mk_bridge.js": mk.call(namespace, action, params)
// sends one bridge call to the app (window.mkBridge); answers come back to the function named in
// params.callback.
window.mk = {
  call: function (namespace, action, params) {
    return window.mkBridge && window.mkBridge.call(namespace, action, JSON.stringify(params || {}));
  }
};
