/*
 * Plain mutable holder for one trace record: an app id, class and method names, an operation type
 * id, vcName, acName, a token and an image path, all public strings. Only some fields have
 * accessors. toString joins every field as label:value pairs, and an unset field prints as null.
 */
package app.monitor.agent;

public class TraceInfo {
	public String appId;
	public String className;
	public String methodName;
	public String optTypeId;
	public String vcName;
	public String acName;
	public String token;
	public String imgPath;

	public String getClassName() {
		return className;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setVcName(String vcName) {
		this.vcName = vcName;
	}

	public void setImgPath(String imgPath) {

		this.imgPath = imgPath;
	}

	@Override
	public String toString() {
		return "appId:" + appId + ", className:" + className + ", methodName:"
				+ methodName + ", optTypeId:" + optTypeId + ", vcName:"
				+ vcName + ", acName:" + acName + ", token:" + token
				+ ", imgPath:" + imgPath;
	}
}
