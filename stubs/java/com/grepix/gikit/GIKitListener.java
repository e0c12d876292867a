// Stand-in for the maker's GIKit listener: the outcome of GIKit.chkJsn.
package com.grepix.gikit;

public interface GIKitListener {
    void success(Object result);

    void error(Object result);
}
