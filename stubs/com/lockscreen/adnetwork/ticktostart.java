// Stand-in for the in-house ad network's promotion feed item.
package com.lockscreen.adnetwork;

public class ticktostart {
	public String id, name, Applink, iconlink;
}
