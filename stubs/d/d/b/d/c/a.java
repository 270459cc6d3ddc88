package d.d.b.d.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services' IObjectWrapper (its internal name a): an object handed over
 * a binder; a_2.a(binder) is its Stub.asInterface.
 */
public interface a extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class a_2 {
        /**
         * The local object behind the binder when there is one, else a wrapper of the binder;
         * null for a null binder.
         */
        public static a a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a) {
                return (a) local;
            }
            return () -> binder;
        }
    }
}
