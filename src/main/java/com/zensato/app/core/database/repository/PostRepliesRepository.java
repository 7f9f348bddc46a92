package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.PostReply;
import com.zensato.app.core.model.WallPostReply;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The replies (comments) of wall posts; the link to their post is kept by WallPostReplyRepository.
 */
public class PostRepliesRepository extends AbstractRepository<PostReply> {

    public PostRepliesRepository(Dao<PostReply, Long> modelDao) {
        super(modelDao);
    }

    /**
     * Deletes the replies that the given link rows point at. A null or empty list does nothing.
     */
    public void clearPostReplies(List<WallPostReply> wallReplies) throws SQLException {
        if (wallReplies == null || wallReplies.isEmpty()) {
            return;
        }
        List<PostReply> replies = new ArrayList<>();
        for (WallPostReply wallReply : wallReplies) {
            if (wallReply.getPostReply() != null) {
                replies.add(wallReply.getPostReply());
            }
        }
        deleteAll(replies);
    }
}
