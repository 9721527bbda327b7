/*
 * Holds a list of QuestionData as StateViewModel state, using a Subject that the caller supplies.
 */
package ent.feature.polls.post;

import ent.feature.polls.api.QuestionData;

import java.util.List;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.subjects.Subject;

public class ResultsViewModel extends StateViewModel<List<QuestionData>> {

    public ResultsViewModel(Subject environment) {
        super(environment);
    }
}
