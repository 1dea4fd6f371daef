package server;

/**
 * Stand-in for the public lottery whose result is a draw's num_B: one five-digit number for each
 * period, worked out from the period's id, under an issue number of its own.
 */
final class Lottery {

	private Lottery() {
	}

	/**
	 * Fixed by the period id alone, unlike a real lottery's drawn result.
	 */
	static int number(int periodId) {
		return (int) ((periodId * 48271L + 12345L) % 100000L);
	}

	static String issue(int periodId) {
		return String.format("1%05d", periodId % 100000);
	}
}
