// HTML Image over the native image: src, width, height, onload, onerror and load/error listeners.
(function (global) {
  function Image(width, height) {
    this._native = new NativeImage(width || 0, height || 0);
  }
  ['src', 'width', 'height', 'onload', 'onerror'].forEach(function (p) {
    var n = p.charAt(0).toUpperCase() + p.slice(1);
    Object.defineProperty(Image.prototype, p, {
      get: function () { return this._native['get' + n](); },
      set: function (v) { this._native['set' + n](v); },
      configurable: true
    });
  });
  Image.prototype.addEventListener = function (type, fn, options) { this._native.addEventListener(type, fn, options); };
  Image.prototype.removeEventListener = function (type, fn, options) { this._native.removeEventListener(type, fn, options); };
  global.Image = Image;
})(this);
