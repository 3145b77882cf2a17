/*
 * Turns a one-based difficulty into a question builder from QuestionDatabase and generates a
 * question from that builder.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.Question

object QuestionSupplier {

    fun getBuilderForDifficulty(difficulty: Int): QuestionBuilder {
        // Difficulty 1 reads index 0; zero, negative or too-large difficulties use the
        // out-of-range builder.
        return QuestionDatabase.QUESTIONS_DATABASE.getOrElse(difficulty-1) { QuestionDatabase.OUT_OF_RANGE_QUESTION_BUILDER }
    }

    fun getQuestionForDifficulty(difficulty: Int): Question? {
        return getBuilderForDifficulty(difficulty).generate()
    }

}
