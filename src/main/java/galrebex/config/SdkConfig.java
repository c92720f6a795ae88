/*
 * Builds SDK settings from a JSON string by reading eleven short keys into ten string fields and
 * one boolean as soon as the object is constructed. The getters only return those fields, so they
 * reflect whatever the last parse managed to set.
 */
package galrebex.config;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.JsonObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk config, parsed from json
 *
 */
@NBSInstrumented
public final class SdkConfig {
	// testing mode
	public boolean testMode;
	// environment
	public String environment;
	// device type
	public String deviceType;
	// instance id
	public String instanceId;
	// key set
	public String keySet;
	// sign code
	public String signCode;
	// merchant code
	public String merchantCode;
	// app name
	public String appName;
	// app version
	public String appVersion;
	// secret
	public String secret;
	// sample rate
	public String sampleRate;
	// raw json string
	public final String rawJson;

	/**
	 * Parsing runs inside the constructor, so every field is already set, or left at its default,
	 * when the object is returned. A null or empty string leaves testMode false and every string
	 * null.
	 */
	public SdkConfig(String json) {
		rawJson = json;
		parseJson();
	}

	/**
	 * parse config json
	 */
	public final void parseJson() {
		try {
			// null and empty check
			if (rawJson == null || rawJson.length() == 0) {
				return;
			}

			JSONObject jsonObject = JsonObjectInstrumentation.parseJsonObject(rawJson);
			// Boolean.parseBoolean is true only for the text "true" in any letter case, so values
			// such as "1" or "yes" give false.
			this.testMode = Boolean.parseBoolean(jsonObject.getString("t"));
			this.environment = jsonObject.getString("e");
			this.instanceId = jsonObject.getString("i");
			this.deviceType = jsonObject.getString("d");
			this.keySet = jsonObject.getString("ks");
			this.signCode = jsonObject.getString("sc");
			this.merchantCode = jsonObject.getString("mc");
			this.appName = jsonObject.getString("an");
			this.appVersion = jsonObject.getString("av");
			this.secret = jsonObject.getString("s");
			this.sampleRate = jsonObject.getString("sr");

		} catch (JSONException e) {
			// A lookup throws JSONException for a missing key. Keys are read in order, so fields
			// before the failing key keep their values and later ones stay null. For example, JSON
			// without "mc" leaves merchantCode, appName, appVersion, secret and sampleRate null.
			e.printStackTrace();
		}
	}

	public boolean isTestMode() {
		return testMode;
	}
	public String getEnvironment() {
		return environment;
	}
	public String getInstanceId() {
		return instanceId;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public String getSignCode() {
		return signCode;
	}
	public String getMerchantCode() {
		return merchantCode;
	}
	public String getKeySet() {
		return keySet;
	}
	public String getAppName() {
		return appName;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getSecret() {
		return secret;
	}
	public String getSampleRate() {
		return sampleRate;
	}
}
