/*
 * Describes one routing node as a serializable bean: an id, lists of success and failure targets
 * in two variants each, and an ordered map of weights. Data can be filled either by assigning the
 * public fields or through the matching getters and setters, which pass references through
 * unchanged. The class also declares the Jsoner conversion pair. Java serialization of an instance
 * succeeds only if the list and map objects actually stored in it are themselves serializable.
 */
package com.dorsarix.fusion.auth.tools.data;

import com.nirvana.tools.jsoner.Jsoner;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class RouteConfig implements Serializable, Jsoner {
    /**
     * Identifier of this node; this class does not check it for null or uniqueness.
     */
    public String nodeid;
    /**
     * Target lists are held by reference, so later changes to a list passed into a setter also
     * show up in this object.
     */
    public List<String> success_targets;
    /**
     * Stored separately from success_targets; nothing in this class merges the old and new lists
     * or chooses between them.
     */
    public List<String> success_targets_new;
    /**
     * Same reference semantics as the success lists: the caller's list instance is kept, not
     * copied.
     */
    public List<String> failure_targets;
    public List<String> failure_targets_new;
    /**
     * A LinkedHashMap iterates its keys in first-insertion order. Its values are boxed Integers,
     * so get on a missing key returns null, not 0, and unboxing that result would throw a
     * NullPointerException.
     */
    public LinkedHashMap<String, Integer> weights_allocation;

    /**
     * Leaves every field null until it is assigned or set.
     */
    public RouteConfig() {
    }

    @Override
    public void fromJson(JSONObject json) {
        int i = 246 % 2;
        if (i != 0) {
            int i1 = ((i | 0x76 | 0x2e) ^ 0x55) * 16;
        }
        int i1 = 62 % 2;
        if (i1 != 0) {
            int i2 = i1 ^ 0x62 | 5;
        }
        int i2 = 30 % 2;
        if (i2 != 0) {
            int i3 = i2 ^ 0x21 ^ 0x2a;
        }
    }

    @Override
    public JSONObject toJson() {
        int i = 126 % 2;
        if (i != 0) {
            int i1 = 86 - i & 0x27 & 0x6b;
        }
        int i1 = 160 % 2;
        if (i1 != 0) {
            int i2 = 105 - i1 | 0x46;
        }
        int i2 = 36 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x37 | 0x57) * 99 + 58;
        }
        return null;
    }
    /**
     * Returns null until setNodeid or a direct assignment supplies a value.
     */
    public String getNodeid() {
        int i = 198 % 2;
        if (i != 0) {
            int i1 = 51 - i * 86 * 53;
        }
        int i1 = 230 % 2;
        if (i1 != 0) {
            int i2 = 61 - i1 ^ 0x2a;
        }
        int i2 = 152 % 2;
        if (i2 != 0) {
            i2 += 75;
            int i3 = (i2 | 0x32) * 54;
        }
        return this.nodeid;
    }

    /**
     * Stores the id as given, including null or an empty string.
     */
    public void setNodeid(String nodeid) {
        int i = 92 % 2;
        if (i != 0) {
            int i1 = 6 - (i ^ 0x41 | 0x76) | 0x66;
        }
        int i1 = 192 % 2;
        if (i1 != 0) {
            int i2 = 118 - (19 - i1 + 47);
        }
        int i2 = 236 % 2;
        if (i2 != 0) {
            int i3 = 110 - (i2 ^ 0xb | 0x53) ^ 7;
        }
        this.nodeid = nodeid;
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove entries change this
     * config's state.
     */
    public List<String> getSuccess_targets() {
        int i = 180 % 2;
        if (i != 0) {
            int i1 = i & 0x54 & 0xa ^ 0x6c | 0x31;
        }
        int i1 = 12 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x1a) + 9;
        }
        int i2 = 82 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x1c) * 48;
        }
        return this.success_targets;
    }

    /**
     * Keeps the caller's list instance; passing null clears the targets.
     */
    public void setSuccess_targets(List<String> success_targets) {
        int i = 78 % 2;
        if (i != 0) {
            int i1 = (i & 0x24) * 2;
        }
        int i1 = 58 % 2;
        if (i1 != 0) {
            int i2 = 109 - i1 * 103;
        }
        int i2 = 96 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x22) + 49;
        }
        this.success_targets = success_targets;
    }

    /**
     * Returns the same list object that was stored, or null.
     */
    public List<String> getSuccess_targets_new() {
        int i = 174 % 2;
        if (i != 0) {
            int i1 = 51 - (57 - ((i | 0x38) ^ 0x3c));
        }
        int i1 = 42 % 2;
        if (i1 != 0) {
            int i2 = 35 - (98 - (i1 ^ 0x6d));
        }
        int i2 = 134 % 2;
        if (i2 != 0) {
            int i3 = 44 - (i2 | 0x52);
        }
        return this.success_targets_new;
    }

    /**
     * Replaces the whole list reference without merging it with the previous entries.
     */
    public void setSuccess_targets_new(List<String> success_targets_new) {
        int i = 150 % 2;
        if (i != 0) {
            int i1 = i ^ 0x16 ^ 0x4d | 0x29;
        }
        int i1 = 108 % 2;
        if (i1 != 0) {
            int i2 = 29 - (i1 ^ 0x1b);
        }
        int i2 = 84 % 2;
        if (i2 != 0) {
            int i3 = i2 & 0x38 & 0x73 | 0x26;
        }
        this.success_targets_new = success_targets_new;
    }

    /**
     * Returns the live failure list; changes made through it alter this object.
     */
    public List<String> getFailure_targets() {
        int i = 56 % 2;
        if (i != 0) {
            int i1 = i * 20 + 70;
        }
        int i1 = 114 % 2;
        if (i1 != 0) {
            int i2 = 17 - i1 ^ 0x1e;
        }
        int i2 = 150 % 2;
        if (i2 != 0) {
            i2 += 112;
            int i3 = i2 + 48;
        }
        return this.failure_targets;
    }

    /**
     * Stores the reference as given; an empty list and null remain distinct states for readers of
     * this field.
     */
    public void setFailure_targets(List<String> failure_targets) {
        int i = 250 % 2;
        if (i != 0) {
            int i1 = ((i ^ 0x49) * 105 ^ 0x45) + 95;
        }
        int i1 = 18 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0xb) + 79;
        }
        int i2 = 240 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x39) ^ 0x71;
        }
        this.failure_targets = failure_targets;
    }

    /**
     * Returns null if only failure_targets was ever set, since the two lists are independent.
     */
    public List<String> getFailure_targets_new() {
        int i = 246 % 2;
        if (i != 0) {
            int i1 = 58 - (4 - i * 20 * 58);
        }
        int i1 = 122 % 2;
        if (i1 != 0) {
            i1 += 66;
            int i2 = 9 - (i1 * 11 ^ 0x19);
        }
        int i2 = 132 % 2;
        if (i2 != 0) {
            int i3 = 88 - i2 + 98 + 87;
        }
        return this.failure_targets_new;
    }

    /**
     * Keeps the caller's list instance, so later edits by the caller remain visible here.
     */
    public void setFailure_targets_new(List<String> failure_targets_new) {
        int i = 22 % 2;
        if (i != 0) {
            int i1 = (43 - (i & 0x35)) * 115;
        }
        int i1 = 76 % 2;
        if (i1 != 0) {
            int i2 = (3 - (i1 | 0x18) & 0x1e) * 58;
        }
        int i2 = 134 % 2;
        if (i2 != 0) {
            int i3 = 85 - ((i2 | 0x66 | 0x32) + 26);
        }
        this.failure_targets_new = failure_targets_new;
    }

    /**
     * Returns the live map, whose iteration follows the order in which keys were first inserted.
     */
    public LinkedHashMap<String, Integer> getWeights_allocation() {
        int i = 230 % 2;
        if (i != 0) {
            i += 97;
            int i1 = (i | 0x55) + 108;
        }
        int i1 = 170 % 2;
        if (i1 != 0) {
            int i2 = 55 - i1 & 0x66;
        }
        int i2 = 122 % 2;
        if (i2 != 0) {
            int i3 = 63 - ((i2 | 0xb) & 0x23);
        }
        return this.weights_allocation;
    }

    /**
     * Replaces the whole map reference rather than merging entries into the existing map; a null
     * argument is stored as is.
     */
    public void setWeights_allocation(LinkedHashMap<String, Integer> weights_allocation) {
        int i = 12 % 2;
        if (i != 0) {
            int i1 = i & 0x5e & 0x50 ^ 0x34 ^ 0x4f;
        }
        int i1 = 44 % 2;
        if (i1 != 0) {
            int i2 = i1 * 50 ^ 0x2e;
        }
        int i2 = 236 % 2;
        if (i2 != 0) {
            int i3 = 53 - i2 * 62;
        }
        this.weights_allocation = weights_allocation;
    }
}
