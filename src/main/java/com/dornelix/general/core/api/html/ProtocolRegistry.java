package com.dornelix.general.core.api.html;

import com.dornelix.general.core.iapi.AbstractExtensionRegistry;

import java.awt.Component;

public class ProtocolRegistry
	extends AbstractExtensionRegistry<IProtocol> {

	public IProtocol getHTTPProtocol (){
		return find("http");
	}

	public IProtocol getFileProtocol (){
		return find("file");
	}
	public IProtocol getHTTPSProtocol (){
		return find("https");
	}
	public IProtocol getUnknownProtocol (){
		// Builds a new nameless instance each time; it never handles anything, and because
		// equality depends only on class, it equals every UnknownProtocol.
		return new ProtocolRegistry.UnknownProtocol(null);
	}
	private static final ProtocolRegistry sInstance = new ProtocolRegistry();
	private ProtocolRegistry(){
	}
	public static ProtocolRegistry instance(){
		return sInstance;
	}
	protected String getNamespace(){
		return "com.dornelix.general.core";
	}
	protected String getExtensionPoint(){
		return "protocols";
	}
	protected String getElementName(){
		return "protocol";
	}
	protected String getIdAttribute(){
		return "prefix";
	}
	/**
	 * @param url
	 * @return the protocol of the passed url.  If the url protocol could not
	 * be found, a protocol for which the passed url matches will be searched,
	 * and if no match is found, an unknown protocol will be returned.
	 */
	public IProtocol getProtocol(String url) {
		// find never returns null, because unregistered names become an UnknownProtocol.
		IProtocol protocol = null;
		int index = url.indexOf(':');
		// index>0 leaves out URLs with no colon and URLs that begin with a colon; those go
		// straight to the handles() scan.
		if (index>0) {
			protocol = find(url.substring(0, index));
		}
		// Equality here is by class, so this is true for any unregistered scheme, and the
		// registered protocols are then asked whether they handle the URL.
		if (protocol==null || protocol.equals(getUnknownProtocol())) {
			for (IProtocol p : getIdMap().values()) {
				if (p.handles(url))
					return p;
			}
		}
		// When no registered protocol claims the URL, the UnknownProtocol named after the scheme
		// is returned.
		return protocol==null ? getUnknownProtocol() : protocol;
	}
	/**
	 * @param comp
	 * @param url
	 * @return the result of letting the protocol of the passed url handle it.
	 */
	public boolean handle(Component comp, String url) {
		return getProtocol(url).handle(comp, url);
	}
	static class UnknownProtocol implements IProtocol{
		String name;
		UnknownProtocol(String name) {
			this.name=name;
		}
		public String getPrefix() {
			return name==null ? "":name;
		}
		public Object resolveObject(String urlNoProtocol) {
			return urlNoProtocol;
		}
		public boolean handle(Component comp, String url) {
			return false;
		}
		public boolean handles(String url) {
			if (name!=null) {
				return url.startsWith(name);
			}
			return false;
		}
		@Override
		public int hashCode() {
			return 503;
		}
		/**
		 * Every UnknownProtocol equals every other, whatever its name, and this matches the
		 * constant hashCode.
		 */
		public boolean equals(Object obj) {
			if (obj==null || getClass()!=obj.getClass())
				return false;
			return true;
		}
	}
	
	@Override
	public IProtocol find(String name) {
		IProtocol protocol = super.find(name);
		if (protocol==null) {
			protocol = new UnknownProtocol(name);
		}
		return protocol;
	}
}
