/*
 * Handles each message for a b instance. Once b.a(worker) reaches b.b(worker), or b.d(worker)
 * holds, it calls b.a with false and 0 and quits b.c(worker); otherwise it resends message 1
 * through b.f(worker) after b.e(worker) milliseconds and calls b.g(worker).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pgl.a.a.b;

public class PollingHandlerCallback implements Handler.Callback
{
        final b worker;

        public PollingHandlerCallback(b worker)
        {
            this.worker = worker;
        }

        public boolean handleMessage(Message message)
        {
            if(b.a(worker) >= b.b(worker))
            {
                b.a(worker, false);
                b.a(worker, 0);
                b.c(worker).quit();
                return false;
            }

            // Only this branch returns true.
            if(b.d(worker))
            {
                b.a(worker, false);
                b.a(worker, 0);
                b.c(worker).quit();
                return true;
            } else
            {
                b.f(worker).sendEmptyMessageDelayed(1, b.e(worker) * 1);
                b.g(worker);
                return false;
            }
        }
}
