/*
 * Declares a binder interface under the IObjectWrapper descriptor, with a stub class and a proxy
 * class built on it. asInterface turns an IBinder into an ObjectWrapper: null gives null, an
 * object living in the same process is returned as is, and any other binder is wrapped in a new
 * proxy.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.stable.zza;
import com.google.android.gms.internal.stable.zzb;

public interface ObjectWrapper extends IInterface {

    public static class ObjectWrapperStub extends zzb implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                return iInterface instanceof ObjectWrapper?(ObjectWrapper)iInterface:new ObjectWrapperProxy(binder);
            }
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static final class ObjectWrapperProxy extends zza implements ObjectWrapper {
            ObjectWrapperProxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
