/*
 * Redraws the dream's clock bitmap and its three info lines, then reposts itself on the dream's
 * handler.
 */
package com.bratevik.aclock;

class DreamRedrawTask implements Runnable {
    final AClockDream dream;
    final ClockSettings settings;

    DreamRedrawTask(AClockDream dream, ClockSettings settings) {
        this.dream = dream;
        this.settings = settings;
    }

    @Override
    public void run() {
        AClockApp.drawClock(dream.dreamCanvas, settings);
        dream.dreamImage.setImageBitmap(dream.dreamBitmap);

        dream.text = AClockApp.formatInfoLine("l1", settings) + "\n" + AClockApp.formatInfoLine("l2", settings) + "\n" + AClockApp.formatInfoLine("l3", settings);
        dream.dreamText.setText(dream.text);

        // Because it reposts at the end, the next run starts 60 seconds after this one finishes
        // drawing.
        dream.handler.postDelayed(this, 60000); //Redrawing function called every minute
    }
}
