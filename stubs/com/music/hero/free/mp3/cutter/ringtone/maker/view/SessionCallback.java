// Stand-in for the custom tabs session callback; only an orphan fragment (SessionHelper) names it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Names the session a custom tabs call belongs to.
 */
interface SessionCallback {
}
