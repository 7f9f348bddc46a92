/*
 * Keeps the link rows that join wall posts to their replies, working alongside the reply
 * repository, which stores the replies themselves. Replacing a post's replies deletes the post's
 * old link rows and hands them to the reply repository's clearPostReplies, then saves each new
 * reply followed by a fresh link to the post. A second path deletes, in one query, the link rows
 * of a whole batch of wall posts.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.PostReply;
import com.zensato.app.core.model.WallPost;
import com.zensato.app.core.model.WallPostReply;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WallPostReplyRepository extends AbstractRepository<WallPostReply> {

    public WallPostReplyRepository(Dao<WallPostReply, Long> modelDao) {
        super(modelDao);
    }

    /**
     * The old links are read before they are deleted so the same list can still be passed to
     * clearPostReplies. Each reply gets setDeserializedValues before it is saved, and is saved
     * before its link. Null or empty replies leave the post with no links.
     */
    public void storeWallPostReplies(PostRepliesRepository repliesRepository, WallPost post, List<PostReply> replies) throws SQLException {
        List<WallPostReply> wallReplies = getRepliesForWallPost(post);
        deleteAll(wallReplies);
        repliesRepository.clearPostReplies(wallReplies);

        if (replies != null && replies.size() != 0) {
            for (int i = 0; i < replies.size(); i++) {
                PostReply reply = replies.get(i);
                reply.setDeserializedValues();
                repliesRepository.save(reply);
                save(new WallPostReply(post, reply));
            }
        }
    }

    public List<WallPostReply> getRepliesForWallPost(WallPost wallPost) throws SQLException {
        return modelDao.queryForEq("wall_post_id", wallPost.getId());
    }

    /**
     * Null or empty input does nothing; otherwise the posts' ids are collected and every link
     * whose wall_post_id is among them is queried and deleted.
     */
    public void clearDeletedWalls(List<WallPost> walls) throws SQLException {
        if (walls != null && walls.size() != 0) {
            List<Long> wallIds = new ArrayList<>();
            for (int i = 0; i < walls.size(); i++) {
                wallIds.add(walls.get(i).getId());
            }

            QueryBuilder<WallPostReply, Long> queryBuilder = modelDao.queryBuilder();
            Where<WallPostReply, Long> where = queryBuilder.where();
            where.in("wall_post_id", wallIds);
            deleteAll(queryBuilder.query());
        }
    }
}
