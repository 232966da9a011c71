/*
 * Describes the stored MessageVo entity to ObjectBox: its name, entity id 1, its class, one
 * Property per field, and how to read an object's id. MessageDbHelper builds its queries from
 * these constants, filtering on uid and message_is_read and sorting on message_time. The getters
 * only return static constants, so every instance answers alike.
 */
package com.sy277.app.db.table.message;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

// Written in the style of ObjectBox's generated code.

/**
 * Properties for entity "MessageVo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MessageVo_ implements EntityInfo<MessageVo> {

    public static final String __ENTITY_NAME = "MessageVo";

    public static final int __ENTITY_ID = 1;

    public static final Class<MessageVo> __ENTITY_CLASS = MessageVo.class;

    public static final String __DB_NAME = "MessageVo";

    static final MessageVoIdGetter __ID_GETTER = new MessageVoIdGetter();

    /**
     * Must be declared before the Property fields, because Java runs static initializers in text
     * order and a Property created above this line would receive a null entity.
     */
    public final static MessageVo_ __INSTANCE = new MessageVo_();

    /**
     * The arguments are this entity, the ordinal (the position in __ALL_PROPERTIES), the property
     * id, the Java type, the field name, whether it is the id, and a second name such as pageType
     * for page_type. Only id passes true.
     */
    public final static Property<MessageVo> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<MessageVo> page_type =
            new Property<>(__INSTANCE, 1, 2, int.class, "page_type", false, "pageType");
    public final static Property<MessageVo> message_id =
            new Property<>(__INSTANCE, 2, 3, int.class, "message_id", false, "messageId");
    /**
     * MessageDbHelper filters on this with the logged-in user's uid, or with 0 when no one is
     * logged in.
     */
    public final static Property<MessageVo> uid =
            new Property<>(__INSTANCE, 3, 4, int.class, "uid", false, "uId");
    public final static Property<MessageVo> is_copy_message_content =
            new Property<>(__INSTANCE, 4, 5, int.class, "is_copy_message_content", false, "hasCopyMessageContent");
    public final static Property<MessageVo> message_title =
            new Property<>(__INSTANCE, 5, 6, String.class, "message_title", false, "messageTitle");
    public final static Property<MessageVo> message_content =
            new Property<>(__INSTANCE, 6, 7, String.class, "message_content", false, "messageContent");
    public final static Property<MessageVo> message_content_action_text =
            new Property<>(__INSTANCE, 7, 8, String.class, "message_content_action_text", false, "messageContentActionText");
    public final static Property<MessageVo> message_content_action =
            new Property<>(__INSTANCE, 8, 9, String.class, "message_content_action", false, "messageContentAction");
    /**
     * The property id is 19, not the 10 its position would suggest, while the ordinal stays 9. No
     * property here uses id 10, so ordinal and id must not be assumed to line up.
     */
    public final static Property<MessageVo> message_time =
            new Property<>(__INSTANCE, 9, 19, long.class, "message_time", false, "messageTime");
    /**
     * Matched against 0 when unread messages are counted; MessageDbHelper.setRead stores 1.
     */
    public final static Property<MessageVo> message_is_read =
            new Property<>(__INSTANCE, 10, 11, int.class, "message_is_read", false, "messageIsRead");
    public final static Property<MessageVo> message_type =
            new Property<>(__INSTANCE, 11, 12, int.class, "message_type", false, "messageType");
    public final static Property<MessageVo> gameid =
            new Property<>(__INSTANCE, 12, 13, int.class, "gameid", false, "gameId");
    public final static Property<MessageVo> is_go_the_original =
            new Property<>(__INSTANCE, 13, 14, int.class, "is_go_the_original", false, "hasGoTheOriginal");
    public final static Property<MessageVo> comment_id =
            new Property<>(__INSTANCE, 14, 15, int.class, "comment_id", false, "commentId");
    public final static Property<MessageVo> message_tips =
            new Property<>(__INSTANCE, 15, 16, String.class, "message_tips", false, "messageTips");
    public final static Property<MessageVo> question_id =
            new Property<>(__INSTANCE, 16, 17, int.class, "question_id", false, "questionId");
    public final static Property<MessageVo> action_type =
            new Property<>(__INSTANCE, 17, 18, int.class, "action_type", false, "actionType");

    /**
     * Must come after every Property field, since a field declared below it would still be null
     * when the array is built; the entries follow the ordinals 0 to 17.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MessageVo>[] __ALL_PROPERTIES = new Property[]{
        id, page_type, message_id, uid, is_copy_message_content, message_title, message_content,
        message_content_action_text, message_content_action, message_time, message_is_read,
        message_type, gameid, is_go_the_original, comment_id, message_tips, question_id,
        action_type
    };

    public final static Property<MessageVo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MessageVo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MessageVo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MessageVo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MessageVo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the id field as it is, which is 0, the long default, for a MessageVo never stored.
     */
    static final class MessageVoIdGetter implements IdGetter<MessageVo> {
        @Override
        public long getId(MessageVo object) {
            return object.id;
        }
    }

}
