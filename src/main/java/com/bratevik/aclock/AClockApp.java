/*
 * Renders an analogue clock into a 500×500 offscreen bitmap, produces up to three text info lines,
 * and manages the receivers and alarm that drive redraws. redraw builds the canvas if needed and
 * calls drawClock, which refreshes the shared calendar and centre, then paints the face, the
 * optional background image, the numerals, the in-clock info widget and the hands. After that,
 * redraw formats the info lines from preferences. Angles are radians counter-clockwise from three
 * o'clock, and points sit at centre + r·cos, centre − r·sin because canvas y grows downward.
 * onCreate must run first, since it sets the static preferences, context and background path that
 * drawing and formatting read.
 */
package com.bratevik.aclock;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Locale;

public class AClockApp extends Application {

    /**
     * Shared by every drawing and formatting method and replaced by drawClock on each draw, so
     * formatInfo and drawAlternateClock see the time of the latest drawClock call.
     */
    static Calendar calendar;
    /**
     * Half the canvas width, set in drawClock; every position and face size is measured from it,
     * so the face is assumed square.
     */
    static float centre;
    /**
     * Hand angles in radians, counter-clockwise from three o'clock, as drawHand expects.
     */
    static double hourAngle;
    static double minuteAngle;
    static SharedPreferences prefs;
    /**
     * Set in onCreate; formatInfo's battery query and isInstalledFromPlayStore need it.
     */
    private static Context appContext;
    /**
     * Points to BG.png in the app's files directory, set in onCreate.
     */
    public static String backgroundPath;
    /**
     * Cache of the decoded background image, kept across draws.
     */
    public static Bitmap backgroundBitmap;
    /**
     * Tracks whether tickReceiver is currently registered, so cancelUpdates unregisters it only
     * when this process registered it.
     */
    boolean tickReceiverRegistered = false;
    public Bitmap bitmap;
    public Canvas canvas;
    /**
     * Filled by redraw from the preference keys l1, l2 and l3, in that order.
     */
    public String[] infoLines = new String[3];
    private UpdateReceiver timeChangeReceiver;
    private UpdateReceiverOnce tickReceiver;


    /**
     * Produces one piece of info text for code p: 1 is the time, 2 the date, 3 the weekday name
     * and 4 the battery level; any other code gives an empty string. When first is true, each code
     * yields its compact form: day of month only, short weekday name, or "+" for charging.
     */
    public static String formatInfo(int p, boolean first, ClockSettings ld) {
        String date, date1;
        int width = 2;
        switch (p) {
            case 1:
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // 12-hour form: hour 0 maps to 12 AM and hour 13, minute 5 gives "1:05 PM". The
                // minute is zero-padded in both forms.
                if (!ld.use24Hour) {
                    boolean isPM = hour >= 12;
                    int displayHour = hour % 12 == 0 ? 12 : hour % 12;
                    date1 = "" + displayHour + ":" + (minute < 10 ? "0" : "") + minute + " " + (isPM ? "PM" : "AM");
                } else {
                    date1 = "" + hour + ":" + (minute < 10 ? "0" : "") + minute;
                }
                date = date1;
                break;
            case 2:
                if (first) {
                    date = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    // The long date comes from the user's "dFormat" pattern, falling back to
                    // day-month-year.
                    date = formatPattern(prefs.getString("dFormat", "d-m-y"));
                }
                break;
            case 3:
                if (first)
                    width = 1;
                // width is Calendar.LONG (2) by default and becomes Calendar.SHORT (1) for the
                // compact form.
                date = (calendar.getDisplayName(Calendar.DAY_OF_WEEK, width, Locale.getDefault()));
                break;
            case 4:
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering a null receiver for this sticky broadcast just returns the latest
                // battery intent without keeping a registration.
                Intent batteryStatus = appContext.registerReceiver(null, ifilter);
                assert batteryStatus != null;
                int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Level is scaled to a percentage and truncated, e.g. level 45 of scale 100 gives
                // "45%".
                String returnString = String.valueOf((int) (((float) (level) / scale) * 100f)) + "%";
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
                if(status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    returnString += first ? "+" : " Charging";
                }
                date = returnString;
                break;
            default:
                date = "";
        }
        return date;
    }

    /**
     * Expands a date pattern one character at a time. d, m and y become the numeric day, month and
     * year; w/W become the short/long month name and n/N the short/long weekday name. Every other
     * character is copied literally, so "d/m" with day 7 and month field 2 gives "7/3".
     */
    private static String formatPattern(String format) {
        StringBuilder date = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            switch (c) {
                case 'd':
                    date.append(calendar.get(Calendar.DAY_OF_MONTH));
                    break;
                case 'm':
                    // Calendar.MONTH is zero-based, hence the +1.
                    date.append(calendar.get(Calendar.MONTH) + 1);
                    break;
                case 'y':
                    date.append(calendar.get(Calendar.YEAR));
                    break;
                case 'w':
                    date.append(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
                    break;
                case 'W':
                    date.append(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
                    break;
                case 'n':
                    date.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    break;
                case 'N':
                    date.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                    break;
                default:
                    date.append(c);
            }
        }
        return date.toString();
    }

    /**
     * The stored integer under the key selects the info code; a missing key gives 0 and so an
     * empty line. Keys beginning with "w" get the compact form.
     */
    public static String formatInfoLine(String line, ClockSettings ld) {
        return formatInfo(prefs.getInt(line, 0), line.startsWith("w"), ld);
    }

    /**
     * Opens the store details page of the companion key package via a market: view intent.
     */
    public static void openMarketPage(Context context) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=com.bratevik.aclockkey"));
        context.startActivity(goToMarket);
    }


    private static void drawBackground(Canvas canvas) {
        // The decoded background is cached and is only decoded again after it has been recycled or
        // before it was ever loaded. A missing or undecodable file leaves the plain dial.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled())
            backgroundBitmap = BitmapFactory.decodeFile(backgroundPath);
        if (backgroundBitmap == null)
            return;
        // SRC_IN keeps image pixels only where the canvas already has opaque pixels, so the image
        // takes the shape of the dial drawn just before it.
        Paint paint = new Paint();
        PorterDuffXfermode xFer = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xFer);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
    }


    /**
     * Draws one hand as a straight line from the centre. "hour" and "min" select their lengths;
     * any other type string uses the second-hand length.
     */
    public static void drawHand(Canvas canvas, Paint paint, double angle, String type, ClockSettings ld) {
        float handRadius;
        if (type.equals("hour"))
            handRadius = ld.hourHandLength;
        else if (type.equals("min"))
            handRadius = ld.minuteHandLength;
        else
            handRadius = ld.secondHandLength;
        canvas.drawLine(centre, centre, (float) (centre + handRadius * Math.cos(angle)), (float) (centre - handRadius * Math.sin(angle)), paint);
    }


    /**
     * Draws the twelve hour labels, then optional minute dots, at markDistance and minuteDistance
     * from the centre. twentyFourHour set to false lays labels out clockwise from the top. Set to
     * true, it mirrors them counter-clockwise, as drawAlternateClock's reversed dial needs. Unless
     * showAll is set, only indices 0, 3, 6 and 9 are drawn.
     */
    private static void drawNumerals(Canvas canvas, Paint paint, boolean twentyFourHour, ClockSettings ld) {
        double theAngle;
        String theText;
        String[] nums = new String[12];
        switch (ld.markingStyle) {
            case 0:
                nums[0] = "12";
                for (int i = 1; i < 12; i++) {
                    nums[i] = String.valueOf(i);
                }
                break;
            case 1:
                nums[0] = "XII";
                nums[1] = "I";
                nums[2] = "II";
                nums[3] = "III";
                nums[4] = "IV";
                nums[5] = "V";
                nums[6] = "VI";
                nums[7] = "VII";
                nums[8] = "VIII";
                nums[9] = "IX";
                nums[10] = "X";
                nums[11] = "XI";
                break;
            case 2:
                for (int i = 0; i < 12; i++) {
                    nums[i] = "•";
                }
                break;
            default:
                for (int i = 0; i < 12; i++) {
                    nums[i] = "";
                }
                break;
        }
        // Square layout: each side of a square of half-width markDistance holds three labels
        // spaced 5/8·markDistance apart. For example, i = 2, 3, 4 sit on the right edge above, at,
        // and below the centre line; corners stay empty.
        if (ld.squareMarks) {
            float x = 0;
            float y = 0;
            for (int i = 0; i < 12; i++) {
                if (ld.showAll || i % 3 == 0) {
                    theText = nums[i];
                    if (i >= 2 && i <= 4) {
                        x = centre + ld.markDistance;
                        y = centre + ld.markDistance * 5.0f / 8.0f * (i - 3);
                    } else if (i >= 5 && i <= 7) {
                        y = centre + ld.markDistance;
                        x = centre + ld.markDistance * 5.0f / 8.0f * (6 - i);
                    } else if (i >= 8 && i <= 10) {
                        x = centre - ld.markDistance;
                        y = centre + ld.markDistance * 5.0f / 8.0f * (9 - i);
                    } else if (i == 11) {
                        y = centre - ld.markDistance;
                        x = centre + ld.markDistance * 5.0f / 8.0f * (i - 12);
                    } else if (i <= 1) {
                        y = centre - ld.markDistance;
                        x = centre + ld.markDistance * 5.0f / 8.0f * i;
                    }
                    // Subtracting half of ascent+descent moves the baseline so the text is
                    // vertically centred on the computed point.
                    canvas.drawText(theText, x, y - ((paint.ascent() + paint.descent()) / 2), paint);
                }
            }
        } else {
            for (int i = 0; i < 12; i++) {
                if (ld.showAll || i % 3 == 0) {
                    // For the clockwise layout, i = 0 gives 2.5π (straight up) and i = 3 gives 2π
                    // (three o'clock). The mirrored form puts i = 3 at π, on the left.
                    theAngle = (twentyFourHour) ? ((i * Math.PI) / (12 / 2) + Math.PI / 2) : (Math.PI * 2) - (i * Math.PI) / (12 / 2) + Math.PI / 2;
                    theText = nums[i];
                    float x = (float) (ld.markDistance * Math.cos(theAngle)) + centre;
                    float y = centre - (float) (ld.markDistance * Math.sin(theAngle)) - ((paint.ascent() + paint.descent()) / 2);
                    canvas.drawText(theText, x, y, paint);
                }
            }
        }
        if (ld.minuteMarks) {
            // Dots are drawn at a quarter of the numeral size, and the size is multiplied back at
            // the end because the same Paint is reused for later text.
            paint.setTextSize(paint.getTextSize() / 4);
            if (ld.squareMarks) {
                for (int i = 0; i < 60; i++) {
                    // Square dots: each edge holds fifteen dots spaced minuteDistance/8 apart.
                    // Indices 2, 7, 12 and so on are skipped because they fall exactly on numeral
                    // positions, e.g. i = 7 is mid-right where "3" sits.
                    if ((i - 2) % 5 != 0) {
                        float x;
                        float y;
                        if (i >= 0 && i < 15) {
                            x = centre + ld.minuteDistance;
                            y = centre + (ld.minuteDistance * (i - 7) / 8);
                        } else if (i >= 15 && i < 30) {
                            y = centre + ld.minuteDistance;
                            x = centre + (ld.minuteDistance * (22 - i) / 8);
                        } else if (i >= 30 && i < 45) {
                            x = centre - ld.minuteDistance;
                            y = centre + (ld.minuteDistance * (37 - i) / 8);
                        } else {
                            y = centre - ld.minuteDistance;
                            x = centre + (ld.minuteDistance * (i - 52) / 8);
                        }
                        canvas.drawText("•", x, y - ((paint.ascent() + paint.descent()) / 2), ld.textPaint);
                    }
                }
            } else {
                for (int i = 0; i < 60; i++) {
                    // Round dots skip every fifth minute, where the hour labels are.
                    if (i % 5 != 0) {
                        theAngle = (twentyFourHour) ? ((i * Math.PI) / (60 / 2) + Math.PI / 2) : (Math.PI * 2) - (i * Math.PI) / (60 / 2) + Math.PI / 2;
                        float x = (float) (ld.minuteDistance * Math.cos(theAngle)) + centre;
                        float y = centre - (float) (ld.minuteDistance * Math.sin(theAngle)) - ((paint.ascent() + paint.descent()) / 2);
                        canvas.drawText("•", x, y, paint);
                    }
                }
            }
            paint.setTextSize(paint.getTextSize() * 4);
        }
    }

    /**
     * Order matters: the calendar and angles are computed first, then centre, then the canvas is
     * cleared to transparent before face, image, frame, marks, widget and hands are layered.
     * Pro-only features are gated by isInstalledFromPlayStore.
     */
    public static void drawClock(Canvas canvas, ClockSettings ld) {
        double theAngle;
        boolean isPro = isInstalledFromPlayStore();
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR);
        // Example at 6:00: 2π/720·360 − π/2 = π/2, which is positive, so it becomes 3π/2 and the
        // hand points down. At 3:00 the raw value is 0, which the else branch keeps at 0, pointing
        // right.
        hourAngle = Math.PI * 2 / (12 * 60) * (((hour > 12 ? 12 - hour : hour) * 60) + calendar.get(Calendar.MINUTE)) - Math.PI / 2;
        // Turn the clockwise angle from twelve o'clock into a counter-clockwise angle from three o'clock
        if (hourAngle > 0) {
            hourAngle = 2 * Math.PI - hourAngle;
        } else {
            hourAngle *= -1;
        }
        // One minute is 2π/60; minute 15 gives 0 after the π/2 shift, pointing right.
        theAngle = Math.PI * 2 / 60 * calendar.get(Calendar.MINUTE) - Math.PI / 2;
        // Turn the clockwise angle from twelve o'clock into a counter-clockwise angle from three o'clock
        if (theAngle > 0) {
            theAngle = 2 * Math.PI - theAngle;
        } else {
            theAngle *= -1;
        }
        minuteAngle = theAngle;
        centre = canvas.getWidth() / 2;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Without pro, the settings object itself is changed back to a round face, so later draws
        // with the same settings stay round.
        if(!isPro)
            ld.faceShape=0;
        if (!ld.transparent) {
            if(ld.imageBackground && isPro)
                ld.dialPaint.setColor(0xFF424242);
            drawFace(canvas, ld, ld.dialPaint);
            if (ld.imageBackground && isPro)
                drawBackground(canvas);

        }
        if (ld.showFrame) {
            // The frame reuses drawFace with the frame paint, so it matches the face shape.
            drawFace(canvas, ld, ld.framePaint);
        }
         if (ld.special != 0) {
            drawAlternateClock(canvas, ld);
        } else {
            if(ld.markingStyle!=3)drawNumerals(canvas, ld.textPaint, false, ld);
            if(isPro)drawInfoWidget(canvas, ld);
            drawHand(canvas, ld.hourPaint, hourAngle, "hour", ld);
            drawHand(canvas, ld.minutePaint, minuteAngle, "min", ld);
        }
    }

    /**
     * Shape 0 is a circle inset 20 pixels from the canvas edge, 1 a square inset 5, and 2 a square
     * with corner radius 100. Other values draw nothing.
     */
    private static void drawFace(Canvas canvas, ClockSettings ld, Paint dialPaint) {
        switch (ld.faceShape){
            case 0:
                canvas.drawCircle(centre, centre, (centre - 20), dialPaint);
                break;
            case 1:
                canvas.drawRect(5, 5, (2 * centre) - 5, (2 * centre) - 5,dialPaint);
                break;
            case 2:
                // The float drawRoundRect overload needs API 21, so older devices get no face for
                // shape 2.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP)
                    break;
                canvas.drawRoundRect(5, 5, (2 * centre) - 5, (2 * centre) - 5, 100, 100,dialPaint);
                break;
        }
    }

    /**
     * Returns true only when the key package is signed with the same certificate as this app and
     * its recorded installer is the Play Store package.
     */
    public static boolean isInstalledFromPlayStore() {
        boolean b= false;
        PackageManager packageManager=appContext.getPackageManager();
        if (packageManager.checkSignatures("com.bratevik.aclock","com.bratevik.aclockkey") == PackageManager.SIGNATURE_MATCH)
        {
            String ip= packageManager.getInstallerPackageName("com.bratevik.aclockkey");
            if (null != ip) {
                b = ip.equals("com.android.vending");
            }
        }
        return b;
    }

    /**
     * Lists the pro features; "Get Pro" is handled by GetProDialogClickListener with the given
     * context, and "Dismiss" by a no-op listener.
     */
    public static void showProDialog(Context context) {
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle("Require Pro")
                .setMessage("This feature requires Pro version of AClock.\n " +
                        "The pro version includes:\n\n> Colour picker: Choose from all possible colours for various items." +
                        "\n\n> In-Clock widget: Place informative widget for date, day, battery etc. within the clock." +
                        "\n\n> Image as Background: Choose your favourite image for background instead of just colours." +
                        "\n\n> More lines below clock: Add upto 3 lines of information(customizable) below the clock(widget and daydream)." +
                        "\n\n> More clock shapes: Choose from Square, Round or rounded square shape(widget and daydream)")
                .setPositiveButton("Get Pro", new GetProDialogClickListener(context))
                .setNegativeButton("Dismiss", new NoOpDialogClickListener())
                .show();
    }

    /**
     * Places the compact info text for widget1 at widget1Distance from the centre and widget1Angle
     * degrees counter-clockwise from three o'clock. The border is sized from the measured text
     * bounds: 0 draws a circle, 1 a rectangle and 2 a rounded rectangle.
     */
    private static void drawInfoWidget(Canvas canvas, ClockSettings ld) {
        if(ld.widget1!=0) {
            double angle = Math.toRadians(ld.widget1Angle);
            int radius = ld.widget1Distance;
            int borderStyle = ld.widgetBorder;
            float x=(float) (radius * Math.cos(angle)) + centre;
            float y=centre - (float)(Math.sin(angle) * radius);
            String text=formatInfo(ld.widget1,true,ld);
            Rect rect=new Rect();
            ld.widgetPaint.getTextBounds(text,0,text.length(),rect);
            canvas.drawText(text, x, y - ((ld.widgetPaint.ascent() + ld.widgetPaint.descent()) / 2), ld.widgetPaint);
            if(borderStyle==0){
                // The circle radius is half the larger text dimension plus 10 pixels of padding.
                canvas.drawCircle(x, y, Math.max(rect.width()/2 , rect.height()/2) + 10, ld.borderPaint);
            }else if(borderStyle==1){
                canvas.drawRect(x-5-rect.width()/2, y-5-rect.height()/2, x+5+rect.width()/2 , y+5+rect.height()/2, ld.borderPaint);
            }else if(borderStyle==2){
                canvas.drawRoundRect(x-5-rect.width()/2, y-5-rect.height()/2, x+5+rect.width()/2 , y+5+rect.height()/2, 7 , 7, ld.borderPaint);
            }
            // Drawing the text after the border keeps it on top of whatever the border paint
            // covers.
            canvas.drawText(text, x, y - ((ld.widgetPaint.ascent() + ld.widgetPaint.descent()) / 2), ld.widgetPaint);
        }
    }


    /**
     * Only the receivers that this process registered are unregistered.
     */
    public static void cancelUpdates(Context context) {
        AlarmManager am = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The cancel only matches because createUpdatePendingIntent rebuilds an equal intent, with
        // the same component, action and request code.
        am.cancel(createUpdatePendingIntent(context));
        AClockApp app = ((AClockApp) context.getApplicationContext());
        if (app.timeChangeReceiver != null)
            context.unregisterReceiver(app.timeChangeReceiver);
        // Both receiver handles are cleared, so initCanvas and registerTickReceiver register fresh
        // ones afterwards.
        app.timeChangeReceiver = null;
        if (app.tickReceiverRegistered)
            context.unregisterReceiver(app.tickReceiver);
        app.tickReceiverRegistered = false;
    }


    /**
     * special 1 is a mirrored 12-hour dial with numerals and hands running counter-clockwise.
     * special 2 is a 24-hour dial with hour 0 at the top, running clockwise.
     */
    private static void drawAlternateClock(Canvas canvas, ClockSettings ld) {
        if (ld.special == 1) {
            // These locals shadow the static angles, so the mirrored branch leaves the drawClock
            // values untouched.
            final double minuteAngle, hourAngle;
            int hour = calendar.get(Calendar.HOUR);
            // Adding the elapsed fraction to π/2 turns the dial counter-clockwise: at 3:00 it
            // gives π, pointing left.
            double theAngle = Math.PI / 2 +
                    (((hour > 12 ? hour - 12 : hour) * 60) + calendar.get(Calendar.MINUTE)) * (Math.PI * 2 / (12 * 60));
            hourAngle = ((int) theAngle < 0) ? theAngle + 2 * Math.PI : theAngle;
            theAngle = Math.PI * 2 / 60 * calendar.get(Calendar.MINUTE) + Math.PI / 2;
            minuteAngle = ((int) theAngle < 0) ? theAngle + 2 * Math.PI : theAngle;
            drawNumerals(canvas, ld.textPaint, true, ld);
            drawHand(canvas, ld.hourPaint, hourAngle, "hour", ld);
            drawHand(canvas, ld.minutePaint, minuteAngle, "min", ld);
        } else if (ld.special == 2) {
            double theAngle;
            String theText;
            Paint paint = ld.textPaint;
            int maxNumerals = 24;
            String[] nums = new String[24];
            switch (ld.markingStyle) {
                case 0:
                    for (int i = 0; i < maxNumerals; i++) {
                        nums[i] = String.valueOf(i);
                    }
                    break;
                case 1:
                    nums[0] = "XXIV";
                    nums[1] = "I";
                    nums[2] = "II";
                    nums[3] = "III";
                    nums[4] = "IV";
                    nums[5] = "V";
                    nums[6] = "VI";
                    nums[7] = "VII";
                    nums[8] = "VIII";
                    nums[9] = "IX";
                    nums[10] = "X";
                    nums[11] = "XI";
                    nums[12] = "XII";
                    nums[13] = "XIII";
                    nums[14] = "XIV";
                    nums[15] = "XV";
                    nums[16] = "XVI";
                    nums[17] = "XVII";
                    nums[18] = "XVIII";
                    nums[19] = "XIX";
                    nums[20] = "XX";
                    nums[21] = "XXI";
                    nums[22] = "XXII";
                    nums[23] = "XXIII";
                    break;
                case 2:
                    for (int i = 0; i < maxNumerals; i++) {
                        nums[i] = "•";
                    }
                    break;
                default:
                    for (int i = 0; i < maxNumerals; i++) {
                        nums[i] = "";
                    }
                    break;
            }
                // 24 labels spread over the full circle, π/12 apart. Without showAll, only every
                // third is drawn, giving the eight labels 0, 3, … 21.
                for (int i = 0; i < 24; i++) {
                    if (ld.showAll || i % 3 == 0) {
                        theAngle = (Math.PI * (2)) - (i * Math.PI) / (maxNumerals / 2) + Math.PI / 2;
                        theText = nums[i];
                        float x = (float) (ld.markDistance * Math.cos(theAngle)) + centre;
                        float y = centre - (float) (ld.markDistance * Math.sin(theAngle)) - ((paint.ascent() + paint.descent()) / 2);
                        canvas.drawText(theText, x, y, paint);
                    }
                }
                if (ld.minuteMarks) {
                    paint.setTextSize(paint.getTextSize() / 4);
                    for (int i = 0; i < 60; i++) {
                        if (i % 5 != 0) {
                            theAngle = (Math.PI * (2)) - (i * Math.PI) / (60 / 2) + Math.PI / 2;
                            float x = (float) (ld.minuteDistance * Math.cos(theAngle)) + centre;
                            float y = centre - (float) (ld.minuteDistance * Math.sin(theAngle)) - ((paint.ascent() + paint.descent()) / 2);
                            canvas.drawText("•", x, y, paint);
                        }
                    }
                    paint.setTextSize(paint.getTextSize() * 4);
                }
                int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
                // One day spans 2π over 1440 minutes. At 18:00, 1080·2π/1440 − π/2 = π, which is
                // folded to π, pointing left, where the "18" label sits.
                hourAngle = ((hour24 * 60) + calendar.get(Calendar.MINUTE)) * (Math.PI * 2 / (24 * 60)) - Math.PI / 2;
                if (hourAngle > 0) {
                    hourAngle = 2 * Math.PI - hourAngle;
                } else {
                    hourAngle *= -1;
                }
                // This branch overwrites the static angles, unlike special 1.
                minuteAngle = Math.PI * 2 / 60 * calendar.get(Calendar.MINUTE) - Math.PI / 2;
                if (minuteAngle > 0) {
                    minuteAngle = 2 * Math.PI - minuteAngle;
                } else {
                    minuteAngle *= -1;
                }
                drawHand(canvas, ld.hourPaint, hourAngle, "hour", ld);
                drawHand(canvas, ld.minutePaint, minuteAngle, "min", ld);
        }
    }

    /**
     * The fixed action and request code 0 make each call return an equal PendingIntent.
     * FLAG_UPDATE_CURRENT reuses an existing one rather than creating another.
     */
    private static PendingIntent createUpdatePendingIntent(Context context) {
        Intent service = new Intent(context, UpdaterService.class);
        service.setAction("com.bratevik.aclock.UPDATE");
        return PendingIntent.getService(context, 0, service, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The canvas is built lazily, including after releaseCanvas. drawClock must precede the info
     * lines because it refreshes the shared calendar they read.
     */
    public void redraw(ClockSettings settings) {
        if (canvas == null || bitmap == null)
            initCanvas();
        AClockApp.drawClock(canvas, settings);
        for (int i = 1; i <= 3; i++) {
            infoLines[i - 1] = AClockApp.formatInfoLine("l" + i, settings);
        }
    }

    /**
     * ACTION_TIME_TICK fires once a minute and reaches only receivers registered at runtime, so
     * this registration lives on the application object.
     */
    public void registerTickReceiver() {
        tickReceiver = new UpdateReceiverOnce(this);
        registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        tickReceiverRegistered = true;
    }

    /**
     * Also registers the time-change receiver, unless one is registered already; cancelUpdates
     * unregisters it.
     */
    public void initCanvas() {
        bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (timeChangeReceiver == null)
            registerTimeChangeReceiver();
    }

    /**
     * Clearing canvas forces the next redraw to call initCanvas and build a fresh bitmap before
     * drawing again. The updater service is stopped here as well.
     */
    public void releaseCanvas() {
        if (bitmap != null) {
            bitmap.recycle();
        } else {
            bitmap = null;
        }
        canvas = null;
        stopService(new Intent(this, UpdaterService.class));
    }

    /**
     * Date, time, time zone and locale changes all alter what is drawn, since day and month names
     * depend on the locale.
     */
    public void registerTimeChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        timeChangeReceiver = new UpdateReceiver(this);
        registerReceiver(timeChangeReceiver, filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These statics are set before any drawing or formatting can run, which all depend on
        // them.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        calendar = Calendar.getInstance();
        appContext = this;
        calendar.setTimeInMillis(System.currentTimeMillis());
        backgroundPath=getFilesDir().getAbsolutePath()+"/BG.png";
    }

}
