// Stand-in for the in-house ad network's second feed item type.
package com.lockscreen.adnetwork;

public class ticktostart_2 {
	public String name, iconlink, Applink;
}
