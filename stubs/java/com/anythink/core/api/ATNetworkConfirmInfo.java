// Stand-in for the AnyThink ad SDK: what a download confirmation carries.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
