package ent.feature.polls.post;

import ent.feature.polls.api.QuestionData;

import java.util.List;

import viewmodel.StateViewModel;

import wl.e_2;

/**
 * Adds only the state type, a list of questions, to the base class.
 */
public class ResultsViewModel extends StateViewModel<List<QuestionData>> {

    public ResultsViewModel(e_2 environment) {
        super(environment);
    }
}
