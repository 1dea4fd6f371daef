package server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the SMS gateway of the shop server: it sends nothing, it prints each code on the
 * server's standard output ("[sms] 13800000000: 123456"), and ShopServer.lastSmsCode gives a test the
 * last code sent to a phone. A code holds for ten minutes and for one use.
 */
class Sms {

	private static final long VALID = 10 * 60 * 1000L;

	private final Map<String, String> codes = new HashMap<String, String>();

	/** the codes not used yet */
	private final Map<String, String> open = new HashMap<String, String>();

	private final Map<String, Long> sent = new HashMap<String, Long>();

	private final Random random = new Random();

	String send(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		open.put(mobile, code);
		sent.put(mobile, Shop.now());
		System.out.println("[sms] " + mobile + ": " + code);
		return code;
	}

	String last(String mobile) {
		return codes.get(mobile);
	}

	/** whether code is the phone's last code and still holds; a right code is used up */
	boolean check(String mobile, String code) {
		String last = open.get(mobile);
		if (last == null || !last.equals(code) || Shop.now() - sent.get(mobile) > VALID)
			return false;
		open.remove(mobile);
		return true;
	}
}
