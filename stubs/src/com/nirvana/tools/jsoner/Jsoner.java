// Stand-in for com.nirvana.tools.jsoner.Jsoner (part of an unserved sign-in SDK): an object that reads itself
// from and writes itself to an org.json JSONObject, as RouteConfig implements it.
package com.nirvana.tools.jsoner;

import org.json.JSONObject;

public interface Jsoner {
    void fromJson(JSONObject json);

    JSONObject toJson();
}
