/*
 * Replaces the whole stored skills table with a given list in one batch.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.Skills;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

public class SkillsRepository extends BaseRepository<Skills> {
    public SkillsRepository(Dao<Skills, Long> skillsDao) {
        super(skillsDao);
    }


    /**
     * Replaces the skills list with the one passed.
     */
    public void batchReplaceSkills(final List<Skills> skills) throws Exception {
        // Stored skills that equal none of the passed ones (by Skills.equals, through removeAll)
        // are deleted, and every passed skill is then saved or updated.
        dao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                List<Skills> skillsToDelete = getAll();

                skillsToDelete.removeAll(skills);
                deleteItems(skillsToDelete);

                for (int i = 0; i < skills.size(); i++) {
                    saveOrUpdate(skills.get(i));
                }
                return null;
            }
        });
    }
}
