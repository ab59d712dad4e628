/*
 * Reference-counted handle on a native terminal engine, driven through TerminalMarshaling
 * commands. acquire sends Start with a mode on the first reference, and release sends Stop when
 * the count falls back to zero. When built with activity enabled, a KeepAliveTimer calls tick
 * every 20 ms to send Process. Native events arrive as main-thread MarshalObject posts and are
 * routed to LogChannel listeners by their int flag.
 */
package app.audio;

import com.ralvetro.crypttalk.inttalk.CodecMarshaling;
import com.ralvetro.crypttalk.inttalk.TerminalMarshaling;
import com.ralvetro.crypttalk.inttalk.marshal.Marshal;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalException;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import app.log.LogChannel;
import app.log.LogMarker;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TerminalSession implements LogMarker, EndPointHandle {
    public KeepAliveTimer<TerminalSession> tickLoop;
    /**
     * Counts acquire calls not yet matched by release. Start and Stop are sent only at the zero
     * boundary.
     */
    public int refCount;
    public List<LogChannel> listeners;

    public TerminalSession() {
        // Passes true, so no timer is created and nothing in this class calls tick.
        this(true);
    }

    public TerminalSession(boolean disableActivity) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (!disableActivity)
            this.tickLoop = new KeepAliveTimer<>(this, 20);
    }

    public static void initLibrary() {
        try {
            TerminalMarshaling terminalMarshaling = new TerminalMarshaling("InitLibrary");
            Marshal.callNative(terminalMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void release(boolean forceDelete) {
        try {
            // forceDelete drops every reference at once; otherwise one is released. A release at
            // zero takes the count to -1 and sends no Stop.
            refCount = forceDelete ? 0 : refCount - 1;
            if (refCount == 0) {
                // isRunning returns the flag that KeepAliveTimer.start clears, so false here means
                // the loop is active. stop then ends the loop after its current sleep.
                if (tickLoop != null && !tickLoop.isRunning()) {
                    tickLoop.stop();
                }
                TerminalMarshaling terminalMarshaling = new TerminalMarshaling("Stop");
                Marshal.callNative(terminalMarshaling);
            }
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void acquire(int mode) {
        try {
            if (refCount == 0) {
                TerminalMarshaling terminalMarshaling = new TerminalMarshaling("Start");
                terminalMarshaling.setIntValue(mode);
                Marshal.callNative(terminalMarshaling);
                if (tickLoop != null) {
                    // Same flag: true means the timer is idle, so a new worker is launched only
                    // then.
                    if (tickLoop.isRunning())
                        tickLoop.start();
                }
            }
            // Incremented only after a successful Start, since a MarshalException skips this line.
            // Two acquires leave 2, with Start sent once.
            refCount++;
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public int getUsage() {
        try {
            TerminalMarshaling terminalMarshaling = new TerminalMarshaling("Usage");
            terminalMarshaling = (TerminalMarshaling) Marshal.callNative(terminalMarshaling);
            return terminalMarshaling.getIntValue();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return -1;
    }

    @Override
    public void tick() {
        try {
            TerminalMarshaling terminalMarshaling = new TerminalMarshaling("Process");
            // Passes 20, the same value as the timer period chosen in the constructor.
            terminalMarshaling.setIntValue(20);
            Marshal.callNative(terminalMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNativeMessage(MarshalObject object) {
        if (!(object instanceof TerminalMarshaling))
            return;

        TerminalMarshaling message = (TerminalMarshaling) object;
        // Each message is handled once per listener. With no listeners even an unknown flag goes
        // unlogged, and with two listeners it is logged twice.
        if (listeners != null && listeners.size() > 0) {
            for (LogChannel listener : listeners) {
                // the int value carries the native terminal event flag
                switch (message.getIntValue()) {
                    case 4:
                        if (listener != null)
                            listener.clear();
                        break;

                    case 3:
                        if (listener != null)
                            listener.append(message.getStringValue());
                        break;

                    case 2:
                        // The double is cast to int, truncating toward zero, so 7.9 becomes 7 and
                        // -2.5 becomes -2.
                        if (listener != null)
                            listener.setLimit((int) message.getDoubleValue());
                        break;

                    case 5:
                        if (listener != null)
                            listener.setCapacity((int) message.getDoubleValue());
                        break;

                    case 6:
                        if (listener != null)
                            listener.setLevel((int) message.getDoubleValue());
                        break;

                    case 1:
                        // Flag 1 both logs the string and appends it, while flag 3 only appends.
                        Log2.logWarning("Terminal fileplayed: " + message.getStringValue());
                        if (listener != null)
                            listener.append(message.getStringValue());
                        break;

                    default:
                        Log2.logFatal("Unknown terminal event flag: " + message.getIntValue());
                        break;

                }
            }
        }
    }

    public int getCodecCount() {
        try {
            TerminalMarshaling terminalMarshaling = new TerminalMarshaling("GetCodecCount");
            terminalMarshaling = (TerminalMarshaling) Marshal.callNative(terminalMarshaling);
            return terminalMarshaling.getIntValue();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return -1;
    }


    /**
     * Returns the codec reported at index, or null when the native call fails.
     */
    public CodecMarshaling getCodec2(int index) {
        try {
            TerminalMarshaling terminalMarshaling = new TerminalMarshaling("GetCodecFromIndex");
            terminalMarshaling.setIntValue(index);
            terminalMarshaling = (TerminalMarshaling) Marshal.callNative(terminalMarshaling);
            return terminalMarshaling.getCodec();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
            return null;
        }
    }
}
