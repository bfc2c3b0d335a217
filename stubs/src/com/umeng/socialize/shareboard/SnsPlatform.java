// Stand-in for the share service's board entry; its callers go by the SHARE_MEDIA handed with it.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
