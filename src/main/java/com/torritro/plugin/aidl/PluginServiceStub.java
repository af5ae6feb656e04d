/*
 * Receives callPlugin transactions from other processes, reads the two strings from the parcel,
 * passes them to the subclass's callPlugin and writes the result back into the reply parcel.
 */
package com.torritro.plugin.aidl;

/** Local-side IPC implementation stub class of {@link IPluginService} (aidl-generated form). */
public abstract class PluginServiceStub extends android.os.Binder implements IPluginService {
    private static final java.lang.String DESCRIPTOR = "com.torritro.plugin.aidl.IPluginService";

    /** Construct the stub and attach it to the interface. */
    public PluginServiceStub() {
        // Registering under the descriptor lets a caller in the same process get this object back
        // directly, without going through a parcel.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_callPlugin: {
                // Throws if the caller didn't write the same descriptor first. The two strings
                // must then be read in the order key, param, matching the order the caller wrote
                // them.
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                _arg0 = data.readString();
                java.lang.String _arg1;
                _arg1 = data.readString();
                java.lang.String _result = this.callPlugin(_arg0, _arg1);
                // The no-exception marker comes before the result, because the caller reads the
                // exception status before the return value.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_callPlugin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
