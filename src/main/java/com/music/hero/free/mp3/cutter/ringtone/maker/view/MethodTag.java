/*
 * Method annotation kept at runtime so that reflection can read its single Events.Type value,
 * action.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodTag {
    Events.Type action();
}
