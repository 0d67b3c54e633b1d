// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v1.printer;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** One of the device's printers. */
public class Printer {
    private final String name;
    private final Category category;

    public Printer(String name, Category category) {
        this.name = name;
        this.category = category;
    }

    /** The printer's fields as JSON. */
    public JSONObject getJSONObject() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("name", name);
        fields.put("category", category.name());
        return new JSONObject(fields);
    }
}
