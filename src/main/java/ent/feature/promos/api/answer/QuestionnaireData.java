package ent.feature.promos.api.answer;

/**
 A quiz's questionnaire (answer to win). Its members come with the answer-to-win screen.
 */
public class QuestionnaireData {
}
