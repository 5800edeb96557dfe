// Stand-in for the service wrapper that runs Capture as a service on Windows (none runs on
// Linux): it calls Capture.service({"start"}) on one thread and, when a line (or the end) comes
// on standard input, Capture.service({"stop"}), which ends the loop and exits.
package wrapper;

import com.alletro.manager.Capture;

public class ServiceWrapper {
	public static void main(String[] args) throws Exception {
		new Thread(() -> Capture.service(new String[] { "start" })).start();
		System.in.read();
		Capture.service(new String[] { "stop" });
	}
}
