/*
 * Copies a set of Canvas2dContext fields into this object with readFrom and writes them back with
 * applyTo, so a snapshot taken before drawing can later put that state back. The two methods use
 * the same field pairing in reverse. That pairing does not follow the names: font holds
 * strokeStyle2, canvasWidth holds fillColor, globalAlpha holds shadowBlur2, and so on.
 */
package app.canvas;

import android.graphics.Paint;

/**
 * All copied values are primitives, Strings or Paint enum constants, so later assignments on the
 * context do not alter a snapshot already taken.
 */
public class CanvasStateSnapshot {
    public float lineWidth ;
    public Paint.Cap lineCap;
    public float lineDashOffset;
    public Paint.Join lineJoin;
    public float miterLimit;


    public float shadowBlur;

    public float shadowOffsetX;
    public float shadowOffsetY;
    /**
     * shadowLevel holds the context's baselineOffset; flag holds imageSmoothingEnabled.
     */
    public float shadowLevel;

    public float globalAlpha ;
    public String compositeOperation  ;
    public int textAlignFlag;
    public boolean flag ;


    public String textAlign;
    public String textBaseline;
    public float letterSpacing;

    public String direction ;
    public String lineDashMode;
    public String strokeMode;
    public String strokeStyle;
    public String fillStyle;

    public String fillRule ;

    public String font ;
    public int fontSize;
    public String fontFamily ;

    public int canvasWidth;
    public int canvasHeight;

    /**
     * Returns this, so a snapshot can be created and filled in one expression, as in new
     * CanvasStateSnapshot().readFrom(context).
     */
    public CanvasStateSnapshot readFrom(Canvas2dContext context) {
        font = context.strokeStyle2;
        fontSize = context.strokeColor;
        fontFamily = context.fillStyle2;
        canvasWidth = context.fillColor;
        canvasHeight = context.alphaByte;
        lineWidth = context.globalAlpha2;
        lineDashOffset = context.lineWidth2;
        fillStyle = context.lineCap2;
        lineCap = context.lineCapStyle;
        strokeStyle = context.lineJoin2;
        lineJoin = context.lineJoinStyle;
        miterLimit = context.miterLimit2;

        shadowBlur = context.lineDashOffset2;
        shadowOffsetX = context.shadowOffsetX2;
        shadowOffsetY = context.shadowOffsetY2;
        globalAlpha = context.shadowBlur2;
        compositeOperation = context.shadowColor2;
        textAlignFlag = context.shadowColorValue;
        textAlign = context.globalCompositeOperation;
        textBaseline = context.fontFamily;
        letterSpacing = context.fontSize;
        direction = context.font2;
        fillRule = context.textAlign2;
        lineDashMode = context.textBaseline2;
        shadowLevel = context.baselineOffset;
        strokeMode = context.direction2;
        flag = context.imageSmoothingEnabled;


        return this;
    }

    /**
     * Each assignment here must stay the exact reverse of one in readFrom; a field added to one
     * method but not the other would leave that context field unrestored.
     */
    public void applyTo(Canvas2dContext context) {
        context.strokeStyle2 = font;
        context.strokeColor = fontSize;
        context.fillStyle2 = fontFamily;
        context.fillColor = canvasWidth;
        context.alphaByte = canvasHeight;
        context.globalAlpha2 = lineWidth;
        context.lineWidth2 = lineDashOffset;
        context.lineCap2 = fillStyle;
        context.lineCapStyle = lineCap;
        context.lineJoin2 = strokeStyle;
        context.lineJoinStyle = lineJoin;
        context.miterLimit2 = miterLimit;

        context.lineDashOffset2 = shadowBlur;
        context.shadowOffsetX2 = shadowOffsetX;
        context.shadowOffsetY2 = shadowOffsetY;
        context.shadowBlur2 = globalAlpha;
        context.shadowColor2 = compositeOperation;
        context.shadowColorValue = textAlignFlag;
        context.globalCompositeOperation = textAlign;
        context.fontFamily = textBaseline;
        context.fontSize = letterSpacing;
        context.font2 = direction;
        context.textAlign2 = fillRule;
        context.textBaseline2 = lineDashMode;
        context.baselineOffset = shadowLevel;
        context.direction2 = strokeMode;
        context.imageSmoothingEnabled = flag;


    }
}
