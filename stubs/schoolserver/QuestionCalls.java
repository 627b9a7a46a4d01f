// Stand-in for the school backend's questionMWeb/* calls: each project's question banks, their subjects, chapters and knowledge points, the questions, and each user's stored answers.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * questionBanks {id, secondProductId (the project), name, commodityId ("" for a free bank),
 * shareNum, actualShareNum, thermalNum}; questionSubjects {questionId (the bank), tikuSubjectId,
 * tikuSubjectName, tikuRelMainSubjectId}; questionPoints {id, tikuRelMainSubjectId, parentId ("0"
 * for a chapter, else its chapter's id), name}; questions {id, tikuKnowledgeId (a point),
 * questionTypeCode, expertContent}; questionAnswers {customerId, questionId, right};
 * questionPapers {id, customerId, tikuKnowledgeId}, added by initPaperForKnowledge.
 */
class QuestionCalls {

    static void register(final SchoolServer s) {
        // {companyId, serviceAgentId, secondProductId} -> QuestionBankListBean: the project's free
        // banks, those whose commodity the user has a paid order for, and the rest.
        s.api("questionMWeb/queryQuestion", true, req -> {
            JsonArray free = new JsonArray(), purchased = new JsonArray(), notPurchased = new JsonArray();
            for (JsonElement e : s.where("questionBanks", "secondProductId", req.str("secondProductId"))) {
                JsonObject bank = e.getAsJsonObject().deepCopy();
                String commodityId = bank.remove("commodityId").getAsString();
                bank.addProperty("isFree", commodityId.isEmpty());
                (commodityId.isEmpty() ? free : paid(s, req.userId(), commodityId) ? purchased : notPurchased).add(bank);
            }
            JsonObject bean = new JsonObject();
            bean.add("freeQuestionList", free);
            bean.add("purchasedQuestionList", purchased);
            bean.add("notPurchasedQuestionList", notPurchased);
            return bean;
        });
        // the bare bank id -> [SubjectListBean] of that bank
        s.api("questionMWeb/querySubject", true, req -> s.where("questionSubjects", "questionId", req.json.getAsString()));
        // {tikuRelMainSubjectId: the subject's tikuSubjectId} -> SubjectDetailBean: the subject's
        // question count, the user's wrong answers among them and the share answered ("45%").
        s.api("questionMWeb/querySubjectDetail", true, req -> {
            JsonObject subject = s.find("questionSubjects", "tikuSubjectId", req.str("tikuRelMainSubjectId"));
            if (subject == null) {
                throw new SchoolServer.Fail("科目不存在");
            }
            int total = 0, answered = 0, wrong = 0;
            for (JsonElement point : s.where("questionPoints", "tikuRelMainSubjectId", subject.get("tikuRelMainSubjectId").getAsString())) {
                for (JsonElement question : s.where("questions", "tikuKnowledgeId", point.getAsJsonObject().get("id").getAsString())) {
                    total++;
                    JsonObject answer = answer(s, req.userId(), question.getAsJsonObject());
                    answered += answer == null ? 0 : 1;
                    wrong += answer == null || answer.get("right").getAsBoolean() ? 0 : 1;
                }
            }
            JsonObject bean = subject.deepCopy();
            bean.addProperty("tikuQuestionTotalCount", total);
            bean.addProperty("submitTotalCount", answered);
            bean.addProperty("tikuQuestionErrorCount", wrong);
            bean.addProperty("completeSchedule", (total == 0 ? 0 : answered * 100 / total) + "%");
            return bean;
        });
        // {condition: {tikuRelMainSubjectId, parentId}, pageSize, pageNum} -> {pageInfo: {list}}:
        // the subject's chapters (parentId "0") or one chapter's knowledge points.
        s.api("questionMWeb/queryPointRecordByTikuMainSubject", true, req -> {
            JsonObject condition = req.obj("condition");
            JsonArray points = new JsonArray();
            for (JsonElement e : s.where("questionPoints", "parentId", text(condition, "parentId"))) {
                if (e.getAsJsonObject().get("tikuRelMainSubjectId").getAsString().equals(text(condition, "tikuRelMainSubjectId"))) {
                    points.add(e);
                }
            }
            return s.page(points, req);
        });
        // {tikuKnowledgeId, tikuRelMainSubjectId, answerMode} -> QuestionBean: a new paper of the
        // point's questions, one group per question type (numbered in that order), with what the user
        // has done.
        s.api("questionMWeb/initPaperForKnowledge", true, req -> {
            JsonObject point = s.find("questionPoints", "id", req.str("tikuKnowledgeId"));
            if (point == null) {
                throw new SchoolServer.Fail("知识点不存在");
            }
            JsonObject paper = new JsonObject();
            paper.addProperty("id", s.list("questionPapers").size() + 1);
            paper.addProperty("customerId", req.userId());
            paper.add("tikuKnowledgeId", point.get("id"));
            s.list("questionPapers").add(paper);
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : s.where("questions", "tikuKnowledgeId", point.get("id").getAsString())) {
                groups.computeIfAbsent(e.getAsJsonObject().get("questionTypeCode").getAsString(), type -> new JsonArray())
                        .add(e.getAsJsonObject().deepCopy());
            }
            JsonArray groupList = new JsonArray();
            int index = 0, done = 0;
            for (JsonArray questions : groups.values()) {
                for (JsonElement question : questions) {
                    question.getAsJsonObject().addProperty("index", ++index);
                    done += answer(s, req.userId(), question.getAsJsonObject()) == null ? 0 : 1;
                }
                JsonObject group = new JsonObject();
                group.add("questionDTOList", questions);
                groupList.add(group);
            }
            JsonObject answerMode = new JsonObject();
            answerMode.addProperty("code", req.str("answerMode"));
            JsonObject bean = new JsonObject();
            bean.add("answerMode", answerMode);
            bean.add("customerTikuRecordId", paper.get("id"));
            bean.add("tikuKnowledgeId", point.get("id"));
            bean.add("tikuKnowledgeName", point.get("name"));
            bean.add("questionGroupDTOList", groupList);
            bean.addProperty("doneCount", done);
            bean.addProperty("undoCount", index - done);
            return bean;
        });
    }

    /** Whether the user has a paid order for the commodity. */
    private static boolean paid(SchoolServer s, int userId, String commodityId) {
        for (JsonElement e : s.where("orders", "commodityId", commodityId)) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("customerId").getAsInt() == userId && OrderCalls.PAID.equals(order.get("statusCode").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The user's stored answer to the question, or null. */
    private static JsonObject answer(SchoolServer s, int userId, JsonObject question) {
        for (JsonElement e : s.where("questionAnswers", "questionId", question.get("id").getAsString())) {
            if (e.getAsJsonObject().get("customerId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
