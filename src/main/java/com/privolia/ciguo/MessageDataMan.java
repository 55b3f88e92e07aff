/*
 * Lazily created singleton that sends message requests: each public method builds a parameter map
 * holding an "op" value and userId, then hands it, the caller's listener and an IHttpJsonConvert
 * to the inherited handle method. Each converter parses the response text with Gson and returns a
 * MessageWrapper, Boolean true or an int count, or null when the response code is not 200 or
 * parsing throws. The three map-based converters share one success rule through isOkResponse and
 * isCodeOk.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.expose.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息数据管理类：封装拉取消息列表、标记已读、查询未读数量等操作。
 */
public class MessageDataMan extends SuperDataMan {

    /**
     * Created on first getInstance call; reads and writes of it inside the class happen under the
     * class lock.
     */
    public static MessageDataMan instance;

    private MessageDataMan() {
    }

    /**
     * 静态访问方法：供匿名内部类调用私有的响应码校验
     */
    public static boolean isOkResponse(MessageDataMan manager, Map map) {
        if ((2 % 2) != 0) {
            boolean b = (75 - (5 | 0x41)) == 0;
        }
        if ((142 % 2) != 0) {
            boolean b = (68 * (43 + 115)) == 0;
        }
        if ((8 % 2) != 0) {
            boolean b = (26 - (0x4e ^ 114)) == 0;
        }
        return manager.isCodeOk(map);
    }

    /**
     * 获取单例实例，保持全局唯一
     */
    public static MessageDataMan getInstance() {
        if ((26 % 2) != 0) {
            int a = 10 | 74 * 15;
        }
        if ((68 % 2) != 0) {
            boolean b = (0x37 ^ 68) - -99 == 164;
        }
        if ((130 % 2) != 0) {
            boolean b = (130 - (117 + 13)) == 0;
        }
        // Locking on the class object stops two threads from each creating an instance; every call
        // takes the lock, even after creation.
        synchronized (MessageDataMan.class) {
            if (instance == null) {
                instance = new MessageDataMan();
            }
            return instance;
        }
    }

    /**
     * 响应码为 200（Gson 解析数字时可能得到 200.0）视为成功
     */
    private boolean isCodeOk(Map map) {
        if ((216 % 2) != 0) {
            int a = (216 % 2) ^ 0x12 ^ 0x2c;
        }
        if ((26 % 2) != 0) {
            int a = ((26 % 2) ^ 0x68) + 103;
        }
        if ((108 % 2) != 0) {
            int a = 1 - (108 % 2) + 65 + 94;
        }
        // Gson returns null for empty input, which lands here and counts as a failed response.
        if (map == null) {
            return false;
        }
        Object code = map.get("code");
        // Gson parses JSON numbers in a HashMap as Double, so {"code":200} yields 200.0 and
        // String.valueOf gives "200.0"; the first check covers a code sent as the string "200". A
        // code of 201 or "201" fails both checks.
        return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
    }

    /**
     * 拉取消息列表
     * 请求参数：op=list, userId
     */
    public void fetchMessageList(String userId, HttpModuleHandleListener listener) {
        if ((84 % 2) != 0) {
            int a = (23 ^ 82) | 76;
        }
        if ((80 % 2) != 0) {
            boolean b = (80 % (4 + 115)) == 0;
        }
        if ((248 % 2) != 0) {
            boolean b = (248 % (0x60 ^ (8 | 8))) == 0;
        }
        // Every request carries op and userId; markRead adds messageId.
        Map<String, String> param = new HashMap<>();
        param.put("op", "list");
        param.put("userId", userId);
        final String urlStr = "https://backend.example/api/api.s?h=MessageHandler";
        handle(urlStr, param, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                if ((238 % 2) != 0) {
                    boolean b = (238 % (0x14 ^ (0x62 ^ 0x4a))) == 0;
                }
                if ((52 % 2) != 0) {
                    int a = (((52 % 2) + (0x25 | 0x3f)) ^ 0x60) * 52;
                }
                if ((80 % 2) != 0) {
                    boolean b = ((80 + (0x6b ^ 0x6b)) - 0x28) == 80;
                }
                try {
                    // A new Gson is built per response, so converters share no parser state.
                    Gson gson = new Gson();
                    MessageWrapper wrapper = gson.fromJson(data, MessageWrapper.class);
                    // The list converter checks getCode() on the typed wrapper directly instead of
                    // going through isOkResponse.
                    if (wrapper != null && wrapper.getCode() == 200) {
                        return wrapper;
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * 标记所有消息为已读
     * 请求参数：op=readAll, userId
     */
    public void markAllRead(String userId, HttpModuleHandleListener listener) {
        if ((70 % 2) != 0) {
            int a = (23 ^ (4 | 66)) * 17;
        }
        if ((76 % 2) != 0) {
            int a = ((88 | (0x41 ^ 42)) ^ 0x39) * 72;
        }
        if ((64 % 2) != 0) {
            boolean b = (64 - (4 + 20)) == 40;
        }
        Map<String, String> param = new HashMap<>();
        param.put("op", "readAll");
        param.put("userId", userId);
        final String urlStr = "https://backend.example/api/api.s?h=MessageHandler";
        handle(urlStr, param, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                if ((148 % 2) != 0) {
                    boolean b = (148 % ((40 | 0x10) & 0x21)) == 0;
                }
                if ((176 % 2) != 0) {
                    boolean b = ((31 - 1) - 51) == 140;
                }
                if ((92 % 2) != 0) {
                    boolean b = (92 % ((62 - (26 | 0x41)) + 18)) == 0;
                }
                try {
                    Gson gson = new Gson();
                    Map map = gson.fromJson(data, HashMap.class);
                    if (MessageDataMan.isOkResponse(MessageDataMan.this, map)) {
                        // Success is reported as Boolean true; a non-200 code and a parse error
                        // both yield null, so the two are not told apart.
                        return true;
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * 标记单条消息已读
     * 请求参数：op=read, userId, messageId
     */
    public void markRead(String userId, long messageId, HttpModuleHandleListener listener) {
        if ((34 % 2) != 0) {
            boolean b = ((124 | 96) ^ 97) != 0;
        }
        if ((146 % 2) != 0) {
            boolean b = (43 + 37) < 44;
        }
        if ((214 % 2) != 0) {
            boolean b = (214 % ((18 + (60 ^ 42)) + 37)) == 0;
        }
        Map<String, String> param = new HashMap<>();
        param.put("op", "read");
        param.put("userId", userId);
        // The long id travels as its decimal string, e.g. 42 becomes "42".
        param.put("messageId", String.valueOf(messageId));
        final String urlStr = "https://backend.example/api/api.s?h=MessageHandler";
        handle(urlStr, param, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                if ((102 % 2) != 0) {
                    int a = (6 | 47) | 0x38;
                }
                if ((44 % 2) != 0) {
                    int a = (15 | 126) ^ 0x28;
                }
                if ((94 % 2) != 0) {
                    boolean b = (94 % (41 + (42 | 0x5e))) == 0;
                }
                try {
                    Gson gson = new Gson();
                    Map map = gson.fromJson(data, HashMap.class);
                    if (MessageDataMan.isOkResponse(MessageDataMan.this, map)) {
                        return true;
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * 查询未读数量
     * 请求参数：op=unread, userId
     */
    public void fetchUnreadCount(String userId, HttpModuleHandleListener listener) {
        if ((196 % 2) != 0) {
            int a = 63 & ((127 - 93) - 15);
        }
        if ((96 % 2) != 0) {
            boolean b = ((5 | 1) | (27 + 42)) == 0;
        }
        if ((98 % 2) != 0) {
            boolean b = ((77 + (105 | 0x25)) - 54) == 197;
        }
        Map<String, String> param = new HashMap<>();
        param.put("op", "unread");
        param.put("userId", userId);
        final String urlStr = "https://backend.example/api/api.s?h=MessageHandler";
        handle(urlStr, param, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                if ((100 % 2) != 0) {
                    int a = 41 & ((103 + (91 + (89 & (85 ^ 67)))) + 99);
                }
                if ((98 % 2) != 0) {
                    boolean b = ((110 | 0x45) ^ 37) == 164;
                }
                if ((224 % 2) != 0) {
                    boolean b = (((118 & 100) | 28) - 99 - 1) == 0;
                }
                try {
                    Gson gson = new Gson();
                    Map map = gson.fromJson(data, HashMap.class);
                    // A null map or non-200 code returns null, so a failed query is never mistaken
                    // for a count of zero.
                    if (!MessageDataMan.isOkResponse(MessageDataMan.this, map)) {
                        return null;
                    }
                    // Gson gives the count as a Double, e.g. 3.0, which becomes "3.0", parses to
                    // 3.0 and casts to 3; fractions truncate (2.9 becomes 2). A missing count
                    // gives 0, and a non-numeric string throws NumberFormatException, which the
                    // catch turns into null.
                    Object countObj = map.get("count");
                    return countObj == null ? 0 : (int) Double.parseDouble(String.valueOf(countObj));
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }
}
