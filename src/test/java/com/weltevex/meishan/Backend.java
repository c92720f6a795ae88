package com.weltevex.meishan;

import java.security.Security;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/** What every test and the launcher need before the app runs. */
final class Backend {

  /**
   * Android's crypto provider knows RSA/None/PKCS1Padding, which RsaUtils asks for; on the host
   * JVM BouncyCastle supplies it.
   */
  static void start() {
    if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
      Security.addProvider(new BouncyCastleProvider());
    }
  }

  private Backend() {}
}
