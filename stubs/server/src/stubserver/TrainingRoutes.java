/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Training (sections, topics, quiz answers scored against the topic threshold,
 * completion with signature, comments, homework, progress, tutorials) and shared company files.
 *
 * A stored topic: {id, section, title, contents, video, tutorial, order, created,
 * digital_signature, threshold, comment_type, questions:[{id, question, answers:[{id, answer,
 * correct}]}], files:[ids], completions:{employee:{finished, quiz}}}; answers given are kept in
 * quiz_answers:{employee, question, answer, correct}. A file: {id, company, filename, filetype,
 * extension, file_size, date, data (base64), employee, homework, shared}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.isManager;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

final class TrainingRoutes {

    private final StubServer s;
    private final Store st;

    TrainingRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.api("GET", "trainings/sections", r -> {
            List<JsonObject> sections = st.where("training_sections", x -> sameCompany(r.me, x));
            sections.sort(Comparator.comparingLong(x -> Json.lng(x, "order")));
            return ok(StubServer.list(sections));
        });
        s.api("GET", "trainings/modules", r -> {
            JsonObject out = new JsonObject();
            for (JsonObject t : st.where("training_topics", t -> Json.lng(t, "section") == r.num("section_id", 0))) {
                out.add(String.valueOf(Json.lng(t, "id")), render(t, r.me));
            }
            return ok(out);
        });
        s.api("GET", "trainings/modules/{id}", r -> {
            JsonObject t = st.get("training_topics", r.id("id"));
            return t == null ? fail(404, "Topic not found") : ok(Json.obj(String.valueOf(r.id("id")), render(t, r.me)));
        });
        s.api("PUT", "trainings/modules/{id}/complete", this::complete);
        s.api("GET", "trainings/modules/{id}/comments", this::comments);
        s.api("PUT", "trainings/modules/{id}/comments", this::comment);
        s.api("PUT", "trainings/quiz", this::answer);
        s.api("GET", "trainings/tutorials", r -> {
            JsonObject tutorials = st.root.getAsJsonObject("tutorials");
            String text = Json.str(tutorials, String.valueOf(r.num("tutorial_id", 0)));
            return text == null ? fail(404, "Tutorial not found") : ok(text);
        });
        s.api("GET", "trainings/progress", this::progress);
        s.api("GET", "files", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : st.where("files", f -> sameCompany(r.me, f) && Json.bool(f, "shared"))) out.add(fileInfo(f));
            return ok(out);
        });
        s.api("GET", "files/{id}", r -> {
            JsonObject f = st.get("files", r.id("id"));
            if (f == null || !sameCompany(r.me, f)) return fail(404, "File not found");
            return ok(Json.obj("content", Json.str(f, "data", ""), "filename", Json.str(f, "filename")));
        });
        s.api("POST", "files", this::upload);
        s.api("DELETE", "files/{id}", this::deleteFile);
    }

    private JsonObject fileInfo(JsonObject f) {
        return Json.obj("id", Json.lng(f, "id"), "filename", Json.str(f, "filename"), "date", Json.lng(f, "date"),
                "filetype", Json.str(f, "filetype", ""), "extension", Json.str(f, "extension", ""), "file_size", Json.lng(f, "file_size"));
    }

    private JsonArray fileInfos(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (long id : Json.longs(ids)) {
            JsonObject f = st.get("files", id);
            if (f != null) out.add(fileInfo(f));
        }
        return out;
    }

    /** Percentage of the topic's questions the employee answered right. */
    private long score(JsonObject topic, long employee) {
        JsonArray questions = Json.a(topic, "questions");
        if (questions.size() == 0) return 100;
        long right = 0;
        for (JsonElement q : questions) {
            long qid = Json.lng(q.getAsJsonObject(), "id");
            for (JsonObject a : st.where("quiz_answers", a -> Json.lng(a, "employee") == employee && Json.lng(a, "question") == qid)) {
                if (Json.bool(a, "correct")) right++;
            }
        }
        return right * 100 / questions.size();
    }

    private JsonObject render(JsonObject t, JsonObject me) {
        JsonObject questions = new JsonObject();
        for (JsonElement q : Json.a(t, "questions")) {
            JsonObject qo = q.getAsJsonObject();
            JsonArray answers = new JsonArray();
            for (JsonElement a : Json.a(qo, "answers")) {
                JsonObject ao = a.getAsJsonObject();
                answers.add(Json.obj("id", Json.lng(ao, "id"), "answer", Json.str(ao, "answer")));
            }
            questions.add(String.valueOf(Json.lng(qo, "id")), Json.obj("id", Json.lng(qo, "id"), "question", Json.str(qo, "question"), "answers", answers));
        }
        // Every employee of the company takes the training: each is listed, finished or not.
        JsonObject employees = new JsonObject();
        JsonObject completions = Json.o(t, "completions");
        for (JsonObject e : st.where("employees", e -> sameCompany(me, e))) {
            String key = String.valueOf(Json.lng(e, "id"));
            if (!isManager(me) && Json.lng(e, "id") != Json.lng(me, "id")) continue;
            JsonObject c = completions == null ? null : Json.o(completions, key);
            employees.add(key, Json.obj("finished", c == null ? "0" : Json.str(c, "finished"), "outdated", false, "quiz", c == null ? "" : Json.str(c, "quiz", "")));
        }
        return Json.obj("id", Json.lng(t, "id"), "section", Json.lng(t, "section"), "title", Json.str(t, "title"),
                "contents", Json.str(t, "contents", ""), "video", Json.str(t, "video", ""), "tutorial", Json.lng(t, "tutorial"),
                "order", Json.lng(t, "order"), "created", Json.lng(t, "created"), "digital_signature", Json.bool(t, "digital_signature") ? 1 : 0,
                "threshold", Json.lng(t, "threshold"), "comment_type", Json.lng(t, "comment_type"), "can_see_comment", 1,
                "files", fileInfos(Json.a(t, "files")), "questions", questions, "employees", employees);
    }

    private Http.Reply answer(Http.Req r) {
        long answerId = r.num("answer", 0);
        for (JsonObject t : st.all("training_topics")) {
            for (JsonElement q : Json.a(t, "questions")) {
                JsonObject qo = q.getAsJsonObject();
                for (JsonElement a : Json.a(qo, "answers")) {
                    JsonObject ao = a.getAsJsonObject();
                    if (Json.lng(ao, "id") != answerId) continue;
                    long qid = Json.lng(qo, "id");
                    for (JsonObject old : st.where("quiz_answers", x -> Json.lng(x, "employee") == r.meId() && Json.lng(x, "question") == qid)) {
                        st.remove("quiz_answers", Json.lng(old, "id"));
                    }
                    boolean correct = Json.bool(ao, "correct");
                    st.add("quiz_answers", Json.obj("employee", r.meId(), "question", qid, "answer", answerId, "correct", correct));
                    return ok(Json.obj("id", answerId, "answer", Json.str(ao, "answer"), "correct", correct ? "1" : "0"));
                }
            }
        }
        return fail(404, "Answer not found");
    }

    private Http.Reply complete(Http.Req r) {
        JsonObject t = st.get("training_topics", r.id("id"));
        if (t == null) return fail(404, "Topic not found");
        long score = score(t, r.meId());
        if (score < Json.lng(t, "threshold")) return fail(400, "You need " + Json.lng(t, "threshold") + "% on the quiz; you have " + score + "%");
        if (Json.bool(t, "digital_signature") && r.f("signature", "").isBlank()) return fail(400, "Sign to complete this topic");
        JsonObject completions = Json.o(t, "completions");
        if (completions == null) t.add("completions", completions = new JsonObject());
        completions.add(String.valueOf(r.meId()), Json.obj("finished", st.dt(st.now()), "quiz", score + "%", "signature", r.f("signature", "")));
        return ok(new JsonObject());
    }

    private JsonObject renderComment(JsonObject c) {
        return Json.obj("id", Json.lng(c, "id"), "type", Json.lng(c, "type"), "user", Json.lng(c, "user"), "text", Json.str(c, "text", ""),
                "file", fileInfos(Json.a(c, "file")), "created", Json.lng(c, "created"), "status", Json.lng(c, "status"),
                "name", st.employeeName(Json.lng(c, "user")));
    }

    private Http.Reply comments(Http.Req r) {
        long type = r.num("type", 0);
        JsonArray out = new JsonArray();
        for (JsonObject c : st.where("training_comments", c -> Json.lng(c, "topic") == r.id("id") && (type == 0 || Json.lng(c, "type") == type))) {
            if (Json.lng(c, "type") == 2 && !isManager(r.me) && Json.lng(c, "user") != r.meId()) continue;
            out.add(renderComment(c));
        }
        return ok(out);
    }

    private Http.Reply comment(Http.Req r) {
        if (st.get("training_topics", r.id("id")) == null) return fail(404, "Topic not found");
        String text = r.f("text", "").trim();
        if (text.isEmpty()) return fail(400, "The comment is empty");
        // Type 2 is the user's one homework on the topic: its text is set, files uploaded for it stay.
        JsonObject hw = r.num("type", 1) == 2 ? homework(r, r.id("id")) : null;
        if (hw != null) {
            hw.addProperty("text", text);
            return ok(renderComment(hw));
        }
        JsonObject c = st.add("training_comments", Json.obj("topic", r.id("id"), "type", r.num("type", 1), "user", r.meId(),
                "text", text, "file", new JsonArray(), "created", st.now(), "status", 0));
        return ok(renderComment(c));
    }

    /** The signed-in user's homework comment on the topic, or null. */
    private JsonObject homework(Http.Req r, long topic) {
        JsonObject hw = null;
        for (JsonObject c : st.where("training_comments", c -> Json.lng(c, "topic") == topic && Json.lng(c, "type") == 2
                && Json.lng(c, "user") == r.meId())) hw = c;
        return hw;
    }

    private Http.Reply progress(Http.Req r) {
        long user = r.num("user", r.meId());
        JsonObject e = st.employee(user);
        List<JsonObject> topics = st.where("training_topics", t -> {
            JsonObject section = st.get("training_sections", Json.lng(t, "section"));
            return section != null && sameCompany(e, section);
        });
        long done = topics.stream().filter(t -> Json.o(Json.o(t, "completions"), String.valueOf(user)) != null).count();
        return ok(Json.obj(String.valueOf(user), Json.obj("completed", done, "total", topics.size())));
    }

    private Http.Reply upload(Http.Req r) {
        String name = r.f("filename", "").trim();
        String data = r.f("filedata", "").replaceAll("\\s", "");
        if (name.isEmpty() || data.isEmpty()) return Http.Reply.json(Json.of("Missing file"));
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException ex) {
            return Http.Reply.json(Json.of("The file data is not valid"));
        }
        long homework = r.num("homework", 0);
        if (homework == 0 && !isManager(r.me)) return Http.Reply.json(Json.of("Only managers can share files"));
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        JsonObject f = st.add("files", Json.obj("company", Math.max(1, Json.lng(r.me, "company")), "filename", name,
                "filetype", r.f("mimetype", "application/octet-stream"), "extension", ext, "file_size", bytes.length,
                "date", st.now(), "data", data, "employee", r.meId(), "homework", homework, "shared", homework == 0));
        if (homework > 0) {
            JsonObject hw = homework(r, homework);
            if (hw == null) {
                hw = st.add("training_comments", Json.obj("topic", homework, "type", 2, "user", r.meId(), "text", "",
                        "file", new JsonArray(), "created", st.now(), "status", 0));
            }
            Json.a(hw, "file").add(Json.lng(f, "id"));
        }
        return Http.Reply.json(Json.obj("files", Json.arr(Json.obj("id", Json.lng(f, "id"), "name", name,
                "type", Json.str(f, "filetype"), "size", bytes.length))));
    }

    private Http.Reply deleteFile(Http.Req r) {
        JsonObject f = st.get("files", r.id("id"));
        if (f == null) return fail(404, "File not found");
        if (Json.lng(f, "employee") != r.meId() && !isManager(r.me)) return fail(403, "You can only delete your own files");
        st.remove("files", r.id("id"));
        for (JsonObject c : st.all("training_comments")) Json.removeLong(Json.a(c, "file"), r.id("id"));
        return ok(new JsonObject());
    }
}
