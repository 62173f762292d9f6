package com.dornelix.general.core.iapi.proxy;

/**
 * ProxyRequired must be implemented by any objects
 * which client side proxies must wrap when passing the 
 * object to or from the server side.  
 */

public interface ProxyRequired {

}
