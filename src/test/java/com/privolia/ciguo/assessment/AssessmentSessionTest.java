package com.privolia.ciguo.assessment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AssessmentSessionTest {

    /** Answers every question right or wrong until the session stops, and returns its result. */
    private static AssessmentResult run(boolean answerRight) {
        AssessmentSession session = new AssessmentSession(QuestionBank.buildQuestions());
        int asked = 0;
        while (!session.isFinished() && asked < 200) {
            Question q = session.nextQuestion();
            if (q == null) break;
            int chosen = answerRight ? q.correctIndex : (q.correctIndex + 1) % q.options.size();
            session.submitAnswer(q, chosen, 3000);
            asked++;
        }
        assertTrue("the level test stops by itself", session.isFinished());
        return session.getResult();
    }

    @Test
    public void levelTestEndsWithAResultThatFollowsTheAnswers() {
        AssessmentResult strong = run(true);
        AssessmentResult weak = run(false);
        assertNotNull(strong.getLevelName());
        assertTrue(strong.getLevelIndex() > weak.getLevelIndex());
        assertTrue(strong.getWordCount() > weak.getWordCount());
    }
}
