/*
 * Lists the browser's analytics events as enum constants. Each constant carries the attribute keys
 * its event reports and, for some keys, an array of listed values. Each constant is built from an
 * anonymous Attr whose getAttributes method chains calls on a fresh
 * AnalyticsManager.KeyValueBuilder and returns the built LinkedHashMap. It uses addKey for a bare
 * key and addKeyValue to pass a value array with the key. The enum constructor calls that method
 * once per constant during class initialization and stores the result, which the public
 * getAttributes returns on every call without rebuilding it.
 */
package com.fennenex.browser.analytics;

import com.fennenex.browser.analytics.interfaces.Attr;

import java.util.LinkedHashMap;

/**
 * AnalyticsAttr
 * Analytics events, each with the attribute keys it sends and, where given, the allowed values
 * for a key.
 */
public enum AnalyticsAttr {
    /**
     * Each constant passes its own anonymous Attr, and each Attr starts a new builder. So a key
     * name reused across events, such as "type" here and in EVENT_USER_FEEDBACK_SENT, ends up in
     * two separate maps and never overwrites the other. Constants take their ordinal from
     * declaration position, so inserting one shifts ordinal() for every later constant.
     */
    EVENT_SEARCH_SUGGESTION_SELECTED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // The chain adds four keys in call order. Since the result is a LinkedHashMap,
            // iterating it yields typed_length_string first and num_items last if the builder
            // inserts keys as they are called.
            return new AnalyticsManager.KeyValueBuilder()
                .addKey("typed_length_string")
                .addKey("selected_position")
                .addKey("type")
                .addKey("num_items")
                .build();
        }
    }),

    EVENT_CHECK_DEFAULT_BROWSER(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                .addKey("default_browser")
                .build();
        }
    }),

    EVENT_QUICKNAV_SELECTED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                .addKey("position")
                .build();
        }
    }),

    EVENT_SESSION_APP_FOREGROUND_TIME(new Attr() {
            @Override
            public final LinkedHashMap<String, String[]> getAttributes() {
                return new AnalyticsManager.KeyValueBuilder()
                        .addKey("session_uid")
                        .addKey("foreground_time")
                        .build();
            }
    }),

    EVENT_OVERFLOW_REQUEST_PRESSED(new Attr() {
            @Override
            public final LinkedHashMap<String, String[]> getAttributes() {
                return new AnalyticsManager.KeyValueBuilder()
                        .addKey("request_type")
                        .build();
            }
    }),

    /**
     * Three bare keys for page loading. EVENT_WEBSITE_LOADED also covers loading but uses
     * different key strings, so neither map holds a key the other has.
     */
    EVENT_URL_LOADED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("user_started")
                    .addKey("page_load_started")
                    .addKey("page_load_finished")
                    .build();
        }
    }),

    /**
     * incognito and normal are bare keys here, whereas EVENT_TAB_MANAGEMENT lists Public and
     * Private as values of a Tab Type key.
     */
    EVENT_TIME_SPENT_IN_TAB_MODE(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("incognito")
                    .addKey("normal")
                    .build();
        }
    }),

    EVENT_CURRENT_TAB_COUNT(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("count")
                    .build();
        }
    }),

    EVENT_APPID_DIAGNOSTIC(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("url")
                    .addKey("status_code")
                    .build();
        }
    }),

    EVENT_CLEAR_DATA_DIALOG_CLEAR_PRESSED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("events")
                            .build();
                }
        }),

        /**
         * This constant and the next lack the EVENT_ prefix most others carry. The enum treats all
         * names alike, so name() and valueOf() use the exact spelling shown.
         */
        NTENT_QUICKNAV_SHOWN(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("number_quicknav")
                            .build();
                }
        }),

        NTENT_SUGGESTIONS_SHOWN(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("number_suggestions")
                            .build();
                }
        }),

    EVENT_SHARE_APP_PRESSED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("app")
                            .build();
                }
        }),

    EVENT_CHECKMARK_PRESSED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("title")
                            .addKey("value")
                            .build();
                }
        }),

    EVENT_QUICKSTART_STATIC_PRESSED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("static_name")
                            .build();
                }
        }),

    EVENT_ADD_QUICKSTART_TEXTBOX_TAPPED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("textbox_type")
                            .build();
                }
        }),

        EVENT_DATA_USED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("data_bytes")
                            .build();
                }
        }),

        /**
         * Key names keep their exact case, so achievementId is a different key from any lowercase
         * spelling. String lookups in the map are case-sensitive.
         */
        EVENT_BONUS_INFO_BOX_TAPPED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("achievementId")
                            .addKey("tier")
                            .build();
                }
        }),

        EVENT_BONUS_ACHIEVEMENT_COMPLETED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("achievement")
                            .addKey("action")
                            .build();
                }
        }),

        EVENT_BONUS_ACTIVE(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("active_boolean")
                            .build();
                }
        }),

        EVENT_NTENT_CONFIG_SETTINGS_COMPLETED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("json_error")
                            .build();
                }
        }),

        EVENT_NTENT_CONFIG_SETTINGS_FAILED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKey("status_code")
                            .addKey("error_string")
                            .build();
                }
        }),

    EVENT_SETTINGS_MODIFIED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // The array initializer ends in a trailing comma, which Java accepts and ignores. So
            // the listed values number seven, from "Save Password" to "Allow 3rd Party Cookies",
            // not eight.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Settings Selected", new String [] {"Save Password",
                                                                "Autofill forms",
                                                                "Block pop-up",
                                                                "Allow Cookies",
                                                                "Do not Track",
                                                                "Show search Suggestions",
                                                                "Allow 3rd Party Cookies",
                                                                })
                    .addKey("Previous Settings Value")
                    .addKey("New Settings Value")
                    .build();
        }
    }),

    EVENT_SEARCH_INITIATED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // Nine bare keys. Keys may contain spaces and symbols such as '#' because they are
            // just map strings, so anything that looks them up must match them exactly, including
            // case and spacing.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("Search Type")
                    .addKey("Search Term")
                    .addKey("Auto Suggest Selected")
                    .addKey("Auto Suggest Type")
                    .addKey("# of Characters entered")
                    .addKey("# of Auto Suggestions Shown")
                    .addKey("Auto Suggest # Selected")
                    .addKey("Auto Suggest Term selected")
                    .addKey("Voice Search")
                    .build();
        }
    }),

    /**
     * key_default_browser is a distinct string from the default_browser key of
     * EVENT_CHECK_DEFAULT_BROWSER, so a lookup by one spelling never finds the other.
     */
    EVENT_DEFAULT_APP(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("key_default_browser")
                    .build();
        }
    }),

    EVENT_HOMEPAGE_LAUNCHED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("User Launched")
                    .build();
        }
    }),

    EVENT_HOMEPAGE_DISPLAYED(new Attr() {
                @Override
                public final LinkedHashMap<String, String[]> getAttributes() {
                    // One key with a two-element array: index 0 is "Yes" and index 1 is "No".
                    // EVENT_TERMS_AND_CONDITIONS_ACCEPTED uses the same pair in its own array
                    // instance.
                    return new AnalyticsManager.KeyValueBuilder()
                            .addKeyValue("Public", new String [] {"Yes", "No"})
                            .build();
                }
            }
    ),

    EVENT_WEBSITE_INITIATED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // one value array shared by all three keys
            String[] yesNo = {"Yes", "No"};
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Favorite Selected", yesNo)
                    .addKeyValue("Most Visited selected", yesNo)
                    .addKeyValue("Web Site Navigation", yesNo)
                    .build();
        }
    }),

    EVENT_WEBSITE_LOADED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("Request to Load Started")
                    .addKey("Load Started to Load Finished")
                    .build();
        }
    }),

    EVENT_FAVORITES(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // The Favorite Type array has three elements, and the third is null. Code that walks
            // listed values and calls methods on each one must allow for a null entry. The four
            // Action Type values here differ from the Action Type list in EVENT_BOOKMARKS only in
            // the last one.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Action Type", new String [] {"Selected", "Created", "Deleted", "Reordered"})
                    .addKeyValue("Favorite Type", new String [] {"System created", "User Created", null})
                    .addKey("Title")
                    .addKey("# of Favorites")
                    .build();
        }
    }),

    EVENT_BOOKMARKS(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Action Type", new String [] {"Selected", "Created", "Deleted", "Modified"})
                    .addKey("# of Bookmarks")
                    .build();
        }
    }),
    /**
     * A single bare key. "# of folders" differs in case and wording from the "# of Bookmarks" and
     * "# of Favorites" keys, so the three never collide even if merged.
     */
    EVENT_BOOKMARK_FOLDER_CREATED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("# of folders")
                    .build();
        }
    }),

    EVENT_HISTORY(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // "Cleared" is both a listed value of Action Type and a key of its own. Its array
            // again ends in a null element, giving three entries for two named choices.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Action Type", new String [] {"Cleared", "Selected"})
                    .addKeyValue("Cleared", new String [] {"Individual", "All", null})
                    .build();
        }
    }),

    EVENT_TAB_MANAGEMENT(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // Listed and bare keys are interleaved across five calls. Only Action Type, Action by
            // and Tab Type get value arrays; "# of Open Tabs" and "Site Url" get none from this
            // chain.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Action Type", new String [] {"Tab Switched", "Tab Closed", "Tab Created"})
                    .addKeyValue("Action by", new String [] {"Website", "User"})
                    .addKey("# of Open Tabs")
                    .addKeyValue("Tab Type", new String [] {"Public", "Private"})
                    .addKey("Site Url")
                    .build();
        }
    }),

    EVENT_MAIN_MENU(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // Fifteen listed values. "Privacy" and "Privacy Policy" are separate entries, so an
            // exact-match check on one never matches the other.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Menu item selected", new String[] {
                            "Bookmarks",
                            "Settings",
                            "Request Desktop",
                            "Request Mobile",
                            "About",
                            "FAQs",
                            "Feedback",
                            "Help",
                            "Privacy",
                            "History",
                            "Share",
                            "Version",
                            "Terms and Conditions",
                            "Privacy Policy",
                            "Licenses"})
                    .build();
        }
    }),

    EVENT_NATIGATION(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Navigation Action", new String [] {"Back", "Forward"})
                    .build();
        }
    }),

    EVENT_WEBSITE_ACTIONS(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("Action", new String [] {"Share", "Saved Image", "Open in New tab", "Open in public tab", "Copy", "Cropy"})
                    .build();
        }
    }),

    EVENT_TERMS_AND_CONDITIONS_ACCEPTED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKeyValue("T&Cs Accepted", new String [] {"Yes", "No"})
                    .build();
        }
    }),

    EVENT_ONBOARDING_PAGE_SELECTED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // index and title are bare keys. Lowercase title here is a different string from the
            // capitalised Title key in EVENT_FAVORITES.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("index")
                    .addKey("title")
                    .build();
        }
    }),

    EVENT_USER_FEEDBACK_SENT(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("type")
                    .addKey("description")
                    .addKey("device_info")
                    .build();
        }
    }),


    EVENT_VIDEO_WATCHED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            // "Video Channel" and the "Channel Name" key of EVENT_TV_WATCHED are distinct strings,
            // and neither matches the lowercase channel key of EVENT_DYNAMIC_CONTENT.
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("Video Channel")
                    .build();
        }
    }),

    EVENT_TV_WATCHED(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("Channel Name")
                    .build();
        }
    }),

    EVENT_DYNAMIC_CONTENT(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("feed")
                    .addKey("channel")
                    .addKey("card_id")
                    .addKey("card_title")
                    .build();
        }
    }),

    EVENT_VIEWED_CONTENT(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("ContentType")
                    .build();
        }
    }),

    /**
     * Last constant. The semicolon after it is required because the enum goes on to declare fields
     * and a constructor. A new constant must go before that semicolon, with a comma after the one
     * before it.
     */
    EVENT_ADJUST(new Attr() {
        @Override
        public final LinkedHashMap<String, String[]> getAttributes() {
            return new AnalyticsManager.KeyValueBuilder()
                    .addKey("")
                    .build();
        }
    })
    ;

    /**
     * Holds the Attr passed in for this constant. The map it produces is taken once, in the
     * constructor, and cached in attributes.
     */
    private Attr mListener;
    /**
     * Cached result of the Attr's getAttributes call. It is assigned once, and the same instance
     * is handed out on every later request.
     */
    private LinkedHashMap<String, String[]> attributes;

    /**
     * Enum constructors are implicitly private and run once per constant, in declaration order,
     * while AnalyticsAttr is being initialized. Every constant above passes a new Attr, so
     * listener is never null here.
     */
    AnalyticsAttr(Attr listener) {
        mListener = listener;
        // Builds the map eagerly. If any constant's builder chain throws, initialization of the
        // whole enum fails with ExceptionInInitializerError, and later uses of AnalyticsAttr then
        // fail with NoClassDefFoundError.
        attributes = mListener.getAttributes();
    }

    /**
     * Returns the stored map itself rather than a copy. A caller that adds, removes or edits
     * entries changes what every later caller sees for this constant.
     */
    public final LinkedHashMap<String, String[]> getAttributes() {
        return attributes;
    }
}
