/*
 * Describes the ObjectBox schema for five entity types and returns a store builder wired to it.
 * builder() turns getModel()'s serialized model into a BoxStoreBuilder and registers each entity's
 * generated info object. getModel() first records the highest entity, index and relation ids with
 * their uids. It then calls one method per entity that sets the entity's id and highest property
 * id, adds properties with type codes, ids, flags and indexes, and ends with entityDone(). The ids
 * and uids must agree between the last-id calls and the entities, since ObjectBox matches them
 * against the stored schema.
 */
package com.sy277.app;

import com.sy277.app.db.table.message.MessageVo_;
import com.sy277.app.db.table.search.SearchGameVo_;
import com.sy277.app.download.DownBeanVo_;
import com.sy277.v24.ApkInfoModel_;
import com.sy277.v24.NoSplitApkModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Starting point for setting up ObjectBox with all entities of the app.
 */
public class MyObjectBox {
    /**
     * Returns the builder unbuilt; each entity() call registers the generated metadata class for
     * one entity declared in getModel.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ApkInfoModel_.__INSTANCE);
        builder.entity(DownBeanVo_.__INSTANCE);
        builder.entity(MessageVo_.__INSTANCE);
        builder.entity(NoSplitApkModel_.__INSTANCE);
        builder.entity(SearchGameVo_.__INSTANCE);

        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Names the highest entity id with its uid: 5, the same pair as ApkInfoModel's id(5, ...)
        // below.
        modelBuilder.lastEntityId(5, 8886859164404822645L);
        // Index 2 matches the uid on ApkInfoModel.gameId's indexId(2, ...), while NoSplitApkModel
        // uses index 1.
        modelBuilder.lastIndexId(2, 8527928571851638745L);
        // No entity here declares a relation, so the last relation id is 0.
        modelBuilder.lastRelationId(0, 0L);

        buildEntityApkInfoModel(modelBuilder);
        buildEntityDownBeanVo(modelBuilder);
        buildEntityMessageVo(modelBuilder);
        buildEntityNoSplitApkModel(modelBuilder);
        buildEntitySearchGameVo(modelBuilder);

        // build() serializes the model into the byte array that BoxStoreBuilder takes.
        return modelBuilder.build();
    }

    private static void buildEntityApkInfoModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ApkInfoModel");
        // lastPropertyId(3, ...) repeats the id and uid of pn, the highest property id in this
        // entity.
        entityBuilder.id(5, 8886859164404822645L).lastPropertyId(3, 4726628050142921350L);

        // Each property line gives the name, a type code and a local id with its uid; flags and an
        // index id are added only where set.
        entityBuilder.property("id", 6).id(1, 4966199126863296346L).flags(1);
        // gameId is the only property of this entity with an index, tied to index id 2.
        entityBuilder.property("gameId", 5).id(2, 4479806677470688868L).flags(40).indexId(2, 8527928571851638745L);
        entityBuilder.property("pn", 9).id(3, 4726628050142921350L);

        entityBuilder.entityDone();
    }

    /**
     * Declares a 14-property entity; its highest property id is isManager's 14.
     */
    private static void buildEntityDownBeanVo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownBeanVo");
        entityBuilder.id(3, 6678547512596925981L).lastPropertyId(14, 7849024186407412888L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6).id(1, 7132566053320452124L).flags(1);
        entityBuilder.property("gameName", 9).id(2, 7179883571530832723L);
        entityBuilder.property("gameIcon", 9).id(3, 7613064548619214924L);
        entityBuilder.property("url", 9).id(4, 8457454782858133337L);
        entityBuilder.property("path", 9).id(5, 72557805373563091L);
        entityBuilder.property("packageName", 9).id(6, 7977117759064623745L);
        // Some properties add a secondary name next to the field name, here game_id for gameId.
        entityBuilder.property("gameId", 9).secondaryName("game_id").id(7, 5289167442540220554L);
        entityBuilder.property("taskId", 6).id(8, 2570390006915361005L);
        entityBuilder.property("state", 5).id(9, 2878707266502770098L);
        entityBuilder.property("progress", 6).id(10, 1983030730279040870L);
        entityBuilder.property("max", 6).id(11, 1967207451368852046L);
        entityBuilder.property("gameType", 5).id(12, 1942835726350307162L);
        entityBuilder.property("needSplitApk", 5).secondaryName("need_split_apk").id(13, 7276261144510285461L);
        entityBuilder.property("isManager", 1).id(14, 7849024186407412888L);

        entityBuilder.entityDone();
    }

    private static void buildEntityMessageVo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageVo");
        // lastPropertyId is 19 because messageTime holds id 19, though it is declared before ids
        // 11 through 18; ids need not follow declaration order.
        entityBuilder.id(1, 2867445304972771992L).lastPropertyId(19, 3079439099902268020L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6).id(1, 6776073431733767270L).flags(1);
        entityBuilder.property("pageType", 5).secondaryName("page_type").id(2, 3000328512289677099L);
        entityBuilder.property("messageId", 5).secondaryName("message_id").id(3, 4075285273022866353L);
        entityBuilder.property("uId", 5).secondaryName("uid").id(4, 2888453265874660585L);
        entityBuilder.property("hasCopyMessageContent", 5).secondaryName("is_copy_message_content")
                .id(5, 5682875999484139666L);
        entityBuilder.property("messageTitle", 9).secondaryName("message_title").id(6, 3109892140531497917L);
        entityBuilder.property("messageContent", 9).secondaryName("message_content").id(7, 247047913017896036L);
        entityBuilder.property("messageContentActionText", 9).secondaryName("message_content_action_text")
                .id(8, 5700275249702793251L);
        entityBuilder.property("messageContentAction", 9).secondaryName("message_content_action")
                .id(9, 8440646867869576716L);
        entityBuilder.property("messageTime", 6).secondaryName("message_time").id(19, 3079439099902268020L);
        entityBuilder.property("messageIsRead", 5).secondaryName("message_is_read").id(11, 1818714208923335784L);
        entityBuilder.property("messageType", 5).secondaryName("message_type").id(12, 8188999705268897167L);
        entityBuilder.property("gameId", 5).secondaryName("gameid").id(13, 1747030075809341181L);
        entityBuilder.property("hasGoTheOriginal", 5).secondaryName("is_go_the_original").id(14, 6885114939028858071L);
        entityBuilder.property("commentId", 5).secondaryName("comment_id").id(15, 8366368628477161431L);
        entityBuilder.property("messageTips", 9).secondaryName("message_tips").id(16, 4785630708391700192L);
        entityBuilder.property("questionId", 5).secondaryName("question_id").id(17, 35211230392399069L);
        entityBuilder.property("actionType", 5).secondaryName("action_type").id(18, 3805099748953368701L);

        entityBuilder.entityDone();
    }

    private static void buildEntityNoSplitApkModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NoSplitApkModel");
        // Two properties: the id and a gameId indexed under index id 1.
        entityBuilder.id(4, 4547540519819881136L).lastPropertyId(2, 4141964061890048521L);

        entityBuilder.property("id", 6).id(1, 29372052480860796L).flags(1);
        entityBuilder.property("gameId", 5).id(2, 4141964061890048521L).flags(40).indexId(1, 2098801536522935425L);

        entityBuilder.entityDone();
    }

    private static void buildEntitySearchGameVo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchGameVo");
        // lastPropertyId 9 matches searchType; the property ids 1, 2, 3, 7, 8 and 9 are not
        // contiguous, and only the highest is recorded.
        entityBuilder.id(2, 5142558590055466868L).lastPropertyId(9, 3640947207979906069L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6).id(1, 4062149931780820166L).flags(1);
        entityBuilder.property("gameId", 5).secondaryName("gameid").id(2, 3174536856975817505L);
        entityBuilder.property("gameName", 9).secondaryName("gamename").id(3, 2045592626766983880L);
        entityBuilder.property("gameType", 5).secondaryName("game_type").id(7, 3544708801020903814L);
        entityBuilder.property("addTime", 6).secondaryName("add_time").id(8, 7466511913013470532L);
        entityBuilder.property("searchType", 5).secondaryName("search_type").id(9, 3640947207979906069L);

        // entityDone closes this entity so the model builder can start the next one.
        entityBuilder.entityDone();
    }
}
