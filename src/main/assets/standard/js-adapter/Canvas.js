// HTML canvas 2D properties over the native context's get/set functions.
(function () {
  var proto = NativeCanvasRenderingContext2D.prototype;
  ['strokeStyle', 'fillStyle', 'globalAlpha', 'lineWidth', 'lineCap', 'lineJoin', 'miterLimit',
   'lineDashOffset', 'shadowOffsetX', 'shadowOffsetY', 'shadowBlur', 'shadowColor',
   'globalCompositeOperation', 'font', 'textAlign', 'textBaseline', 'direction'].forEach(function (p) {
    var n = p.charAt(0).toUpperCase() + p.slice(1);
    Object.defineProperty(proto, p, {
      get: function () { return this['get' + n](); },
      set: function (v) { this['set' + n](v); },
      configurable: true
    });
  });
})();
