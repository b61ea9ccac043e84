/*
 * Checks registration by encrypting the device id with SimpleCrypto and comparing the hex with the
 * stored key; any exception during that work yields 2.
 */
package com.example.savanakura;

public class ClassGlobalFunctions {

	/**
	 * Returns 0 when the stored registration key is the one computed from the device id, else 2.
	 */
	public static int functionCheckRegistrationKey() {
		try {
			String strExpectedKey = SimpleCrypto.encrypt("CRYPTO_SEED_PLACEHOLDER", ClassGlobalDefinitions.strPhoneDeviceId);
			if (strExpectedKey.equals(ClassGlobalDefinitions.strRegistrationKey)) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}
}
