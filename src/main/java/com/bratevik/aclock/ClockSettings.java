/*
 * Reads the clock's drawing options from SharedPreferences once, in the constructor, into public
 * fields and eight preconfigured Paint objects. Each option falls back to a fixed default when its
 * key is absent. The values are a snapshot: a later preference change is not seen until a new
 * ClockSettings is built, which PrefsChangeListener does on every change. The fields are public
 * and mutable, so any code holding an instance can alter what gets drawn with it.
 */
package com.bratevik.aclock;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;

public class ClockSettings {
    /**
     * Read with getBoolean; showFrame and showAll default to true and the rest to false.
     */
    public boolean use24Hour, transparent, showFrame, showAll, minuteMarks, imageBackground, squareMarks, showDate;
    public int widget1, widget1Distance, widgetBorder, widget1Angle;
    public int special, faceShape, markingStyle, markDistance, minuteDistance, secondHandLength, minuteHandLength, hourHandLength;
    /**
     * Held as a float but read from an int preference with default 20; PrefsChangeListener applies
     * it as a pixel text size.
     */
    public float bottomTextSize;
    public int bottomTextColor;

    public Paint framePaint, dialPaint, textPaint, widgetPaint, borderPaint, hourPaint, minutePaint, secondPaint;

    /**
     * Each key feeds one field or paint property, and a missing key yields the default; for
     * example, with no markDist stored, markDistance is 175.
     */
    public ClockSettings(SharedPreferences prefs) {
        use24Hour = prefs.getBoolean("24hr", false);
        widget1 = prefs.getInt("w1", 0);
        widget1Distance = prefs.getInt("w1Dist", 100);
        widgetBorder = prefs.getInt("wBorder", 0);
        widget1Angle = prefs.getInt("w1Angle", 0);
        transparent = prefs.getBoolean("transparent", false);
        special = prefs.getInt("special", 0);
        minuteMarks = prefs.getBoolean("minMarks", false);
        imageBackground = prefs.getBoolean("imageBG", false);
        squareMarks = prefs.getBoolean("sqMarks", false);
        faceShape = prefs.getInt("faceShape", 0);
        markDistance = prefs.getInt("markDist", 175);
        minuteDistance = prefs.getInt("minDist", 200);
        bottomTextSize = prefs.getInt("btextSize", 20);
        markingStyle = prefs.getInt("markingStyle", 2);
        showFrame = prefs.getBoolean("frame", true);
        showAll = prefs.getBoolean("all", true);
        showDate = prefs.getBoolean("date", false);
        hourHandLength = prefs.getInt("hrLength", 125);
        minuteHandLength = prefs.getInt("minLength", 200);
        secondHandLength = prefs.getInt("secLength", 200);
        bottomTextColor = prefs.getInt("btextColor", -11751600);

        // The frame is an outline only, with stroke width from frameSize (default 10) and a black
        // shadow whose radius comes from frameShadow, offset 2 px right and down.
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStrokeWidth(prefs.getInt("frameSize", 10));
        framePaint.setColor(prefs.getInt("frameColor", -769226));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setShadowLayer(prefs.getInt("frameShadow", 5), 2, 2, Color.BLACK);

        // The dial is filled, and its shadow radius is a fixed 10 rather than a preference.
        dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setColor(prefs.getInt("dialColor", Color.BLACK));
        dialPaint.setStyle(Paint.Style.FILL);
        dialPaint.setShadowLayer(10, 2, 2, Color.BLACK);

        // Numerals are centered on the given x and are both filled and stroked, so textWidth
        // thickens the glyphs.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(prefs.getInt("textWidth", 5));
        textPaint.setColor(prefs.getInt("textColor", -11751600));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(prefs.getInt("textSize", 50));
        textPaint.setShadowLayer(prefs.getInt("textShadow", 5), 2, 2, Color.BLACK);

        // The widget paint follows the same setup as the text paint but uses its own w-prefixed
        // keys; wSize defaults to 5.
        widgetPaint = new Paint();
        widgetPaint.setAntiAlias(true);
        widgetPaint.setStrokeWidth(prefs.getInt("wWidth", 3));
        widgetPaint.setColor(prefs.getInt("wColor", Color.WHITE));
        widgetPaint.setTextAlign(Paint.Align.CENTER);
        widgetPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        widgetPaint.setTextSize(prefs.getInt("wSize", 5));
        widgetPaint.setShadowLayer(prefs.getInt("wShadow", 2), 2, 2, Color.BLACK);

        // The border outline gets no shadow layer, unlike every other paint here.
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(prefs.getInt("borderColor", Color.BLACK));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(prefs.getInt("borderWidth", 3));

        // The hand paints draw with round stroke caps, and their shadow radii come from hrShadow,
        // minShadow and secShadow.
        hourPaint = new Paint();
        hourPaint.setAntiAlias(true);
        hourPaint.setShadowLayer(5, 2, 2, Color.BLACK);
        hourPaint.setStrokeCap(Paint.Cap.ROUND);
        hourPaint.setStrokeWidth(prefs.getInt("hrWidth", 5));
        hourPaint.setShadowLayer(prefs.getInt("hrShadow", 5), 2, 2, Color.BLACK);
        hourPaint.setColor(prefs.getInt("hrHandColor", -11751600));

        minutePaint = new Paint();
        minutePaint.setAntiAlias(true);
        minutePaint.setStrokeCap(Paint.Cap.ROUND);
        minutePaint.setShadowLayer(5, 2, 2, Color.BLACK);
        minutePaint.setStrokeWidth(prefs.getInt("minWidth", 5));
        minutePaint.setShadowLayer(prefs.getInt("minShadow", 5), 2, 2, Color.BLACK);
        minutePaint.setColor(prefs.getInt("minHandColor", -11751600));

        secondPaint = new Paint();
        secondPaint.setAntiAlias(true);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setShadowLayer(5, 2, 2, Color.BLACK);
        secondPaint.setStrokeWidth(prefs.getInt("secWidth", 5));
        secondPaint.setShadowLayer(prefs.getInt("secShadow", 5), 2, 2, Color.BLACK);
        // Only the second hand defaults to red; the hour and minute hands share the text color's
        // default value.
        secondPaint.setColor(prefs.getInt("secHandColor", Color.RED));

    }
}
