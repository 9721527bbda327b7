/*
 * Runs a multiple-choice quiz. The questionnaire is loaded through the view model behind a
 * reCAPTCHA, questions are shown one at a time, and correct answers are counted. After the last
 * question, a second captcha is solved, the score is submitted, and HeartsActivity is opened with
 * the response. Both kinds of result arrive through showData, which either rebuilds the question
 * screen or handles the score. Question number, selection, reveal flag and score are saved in the
 * instance bundle so recreation returns to the same step. A looping sound plays only while the
 * activity is resumed and a questionnaire is loaded.
 */
package ent.feature.promos.impl;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;

import com.squareup.picasso.Picasso;

import androidx.media.AudioManagerCompat;

import app.promos.shake.AnswerToWinViewModel;
import app.promos.shake.CancelDialogFragment;
import app.promos.shake.ChoiceAdapter;
import app.promos.shake.AnswerToWinBaseActivity;

import app.analytics.IntentUtils;
import app.dialog.RetryDialogFragment;
import com.valvotro.entertainment.mobile.R;
import androidx.core.content.ContextCompat;
import app.ui.result.Result;
import ui.binding.AnswerToWinBinding;

import ent.feature.promos.api.answer.QuestionnaireData;
import ent.feature.promos.api.answer.ScoreResponse;
import ent.feature.promos.post.HeartsActivity;

public class AnswerToWinActivity
        extends AnswerToWinBaseActivity<AnswerToWinViewModel>
        implements AudioManager.OnAudioFocusChangeListener {

    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public AudioFocusRequestCompat audioFocusRequest;

    public ChoiceAdapter choiceAdapter;

    public QuestionnaireData questionnaire;
    /**
     * One-based index into the questionnaire's questions; every lookup subtracts one.
     */
    public int questionNumber;
    /**
     * Position of the checked choice, or -1 when nothing is chosen; after restore it decides
     * whether Submit is enabled.
     */
    public int selectedIndex;
    /**
     * True once the current question's answer has been revealed and the button reads Next.
     */
    public boolean answerShown;
    /**
     * Count of correct answers so far, sent with the captcha token by submitScore.
     */
    public int score;
    public AnswerToWinBinding binding;

    public AnswerToWinActivity() {
        // Results from the cancel dialog are delivered under this key to onCancelDialogResult.
        listenForResult("ent.key.CANCEL_DIALOG",
                this::onCancelDialogResult);
    }

    private void onCancelDialogResult(String resultKey, Bundle bundle) {
        // Only a confirming result resets the view model's answer and leaves for home; any other
        // result keeps the quiz where it is.
        if (bundle.getInt("ent.key.RESULT") == RESULT_OK) {
            getViewModel().resetAnswer();
            // go to home page
            IntentUtils.openHome(this, false);
        }
    }

    private void showQuestion(int number) {
        var questions = questionnaire.getQuestions();
        // The tracker shows the one-based number against the total, for example question 2 of 5.
        binding.question_tracker.setText(getString(R.string.format_page_tracker, number, questions.length));

        var question = questions[number - 1];
        Picasso.get().load(question.getImageUrl()).into(binding.banner);
        binding.question.setText(question.getQuestion());

        // Change notifications are held back while the list is cleared and refilled, then sent
        // once by notifyDataSetChanged.
        choiceAdapter.setNotifyOnChange(false);
        choiceAdapter.clear();
        choiceAdapter.addAll(question.getChoices());
        choiceAdapter.setSelectedPosition(-1);
        choiceAdapter.setRevealed(false);
        choiceAdapter.notifyDataSetChanged();

        // Submit stays disabled until onChoiceSelected records a choice.
        binding.action_button.setEnabled(false);
        binding.action_button.setOnClickListener(this::onSubmitClicked);
        binding.action_button.setText(R.string.action_submit);

        //  update state
        questionNumber = number;
        selectedIndex = -1;
        answerShown = false;
    }

    @Override
    public void retrySubmit() {
        // request questionnaire
        var data = getViewModel().getQuestionnaire();
        // With nothing cached in the view model, a captcha runs first and its token goes to
        // loadQuestionnaire. A cached questionnaire is shown directly, which happens on every
        // onStart after the first load.
        if (data == null) {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            loadRecaptcha(binding.recaptchaWebview,
                    getViewModel()::loadQuestionnaire,
                    this::onQuestionnaireError);
        } else {
            showData(data);
        }
    }

    @Override
    public void retryCaptcha() {
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        // After the last question, the captcha token goes to submitScore and failures go to
        // onScoreError.
        loadRecaptcha(binding.recaptchaWebview, this::submitScore, this::onScoreError);
    }

    public final void onQuestionnaireError(Exception error) {
        // The 29 matches the tag that onActivityResult gives its retry dialog.
        onResultChanged(Result.failure(error, 29));
    }

    public final void submitScore(String captchaToken) {
        getViewModel().submitAnswer(score, captchaToken);
    }

    public final void onScoreError(Exception error) {
        onResultChanged(Result.failure(error, 94));
    }

    public void onSubmitClicked(View view) {
        // retrieve the current question
        var question = questionnaire.getQuestions()[questionNumber - 1];
        // check if it's the correct answer
        var which = binding.choices.getCheckedItemPosition();
        if (question.getChoices()[which].isAnswer()) {
            // increment the score
            score++;
        }
        // Revealing lets the adapter mark the answers. Switching the listener below stops a second
        // submit from counting the same question again.
        choiceAdapter.setRevealed(true);
        choiceAdapter.notifyDataSetChanged();
        //  also switch the action button to Next
        binding.action_button.setOnClickListener(this::onNextClicked);
        binding.action_button.setText(R.string.action_next);
        // update state
        answerShown = true;
    }

    public void onChoiceSelected(AdapterView<?> parent, View view, int position, long id) {
        choiceAdapter.setSelectedPosition(position);
        binding.action_button.setEnabled(true);
        // Kept so it can be saved and re-checked after recreation.
        selectedIndex = position;
    }

    /**
     * Initialize audio for preloading the sound.
     */
    public final void initAudio() {
        // initialize the audio manager
        audioManager = ContextCompat.getSystemService(this, AudioManager.class);
        // setup audio focus and attributes
        var audioAttributes = new AudioAttributesCompat.Builder()
                .setContentType(2)
                .setLegacyStreamType(3)
                .setUsage(14)
                .build();
        // This same request is used to ask for focus in onResume and to abandon it in onPause;
        // focus changes come back to onAudioFocusChange.
        audioFocusRequest = new AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(this)
                .build();
        // create a media player
        var sessionId = audioManager.generateAudioSessionId();
        // The player shares the focus request's attributes and gets a fresh session id; looping
        // keeps the sound going until it is paused or released.
        mediaPlayer = MediaPlayer.create(this,
                R.raw.shake_shaking,
                (AudioAttributes) audioAttributes.unwrap(), sessionId);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.setLooping(true);
    }

    public void onNextClicked(View view) {
        // if there are more questions, go to the next one
        if (questionNumber < questionnaire.getQuestions().length) {
            // clear the old selection
            binding.choices.clearChoices();
            binding.choices.setSelection(0);
            // show the next question
            showQuestion(questionNumber + 1);
        } else {
            // check captcha
            retryCaptcha();
        }
    }

    @Override
    public boolean confirmExit() {
        // Once the user is past the first question or has revealed an answer, leaving asks for
        // confirmation, and false means the exit is not yet confirmed.
        if (questionNumber > 1 || answerShown) {
            CancelDialogFragment.newInstance()
                    .show(getSupportFragmentManager(), null);
            return false;
        } else {
            return super.confirmExit();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 202 is handled here only while no questionnaire is loaded; otherwise the base
        // class handles it. On success the load is retried. On failure the retry dialog is shown
        // at the next resume.
        if (requestCode == 202 && questionnaire == null) {
            onStateNotSaved();
            if (resultCode == RESULT_OK) {
                retrySubmit();
            } else {
                // Showing the dialog is deferred to the next onResume, when fragment transactions
                // can be committed; the observer removes itself first so that it runs only once.
                getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onResume(LifecycleOwner owner) {
                        owner.getLifecycle().removeObserver(this);
                        var message = AnswerToWinActivity.this.getText(R.string.msg_t_captcha_resolution);
                        var dialog = RetryDialogFragment
                                .createWithMessageAndTag(message, 29);
                        dialog.show(AnswerToWinActivity.this.getSupportFragmentManager(),
                                "ent_ResultDialog");
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // region Lifecycle

    @Override
    public void onAudioFocusChange(int focusChange) {
        float volume;
        // Gaining focus plays at full volume, a duckable transient loss plays at half, and any
        // other change mutes.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                volume = 1.0f;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                volume = 0.5f;
                break;
            default:
                volume = 0.0f;
        }
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void onBackPressed() {
        // Uses the same confirmation rule as confirmExit, so Back and other exits behave alike.
        if (questionNumber > 1 || answerShown) {
            CancelDialogFragment.newInstance()
                    .show(getSupportFragmentManager(), null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AnswerToWinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before onStart, because retrySubmit can reach showData, which starts the
        // player.
        initAudio();
        // initialize the adapter
        choiceAdapter = new ChoiceAdapter(binding.choices.getContext());
        binding.choices.setAdapter(choiceAdapter);
        binding.choices.setOnItemClickListener(this::onChoiceSelected);
        // initialize or restore the state
        if (savedInstanceState == null) {
            // initialize state
            questionNumber = 1;
            selectedIndex = -1;
            answerShown = false;
            score = 0;
        } else {
            questionNumber = savedInstanceState.getInt("ent.state.QUESTION_NUMBER");
            selectedIndex = savedInstanceState.getInt("ent.state.SELECTION");
            answerShown = savedInstanceState.getBoolean("ent.state.ANSWER_SHOWN");
            score = savedInstanceState.getInt("ent.state.SCORE");
            choiceAdapter.setSelectedPosition(selectedIndex);
            choiceAdapter.setRevealed(answerShown);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        questionnaire = null;
        // release the media player
        mediaPlayer.release();
        mediaPlayer = null;
        // clear other objects
        audioFocusRequest = null;
        audioManager = null;
        choiceAdapter = null;
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing instead of stopping lets onResume restart the same looping sound with start.
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        if (audioManager != null) {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest);
        }
    }

    @Override
    public void onResume() {
        // Without an audio manager, the volume keys control the music stream; otherwise focus is
        // requested and the stream type from the request's attributes is used.
        if (audioManager == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest);
            setVolumeControlStream(audioFocusRequest.getAudioAttributesCompat().getLegacyStreamType());
        }

        // Playback resumes only once a questionnaire is loaded; if the load finishes while the
        // activity is resumed, showData starts the player instead.
        if (questionnaire != null) {
            mediaPlayer.start();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("ent.state.QUESTION_NUMBER", questionNumber);
        outState.putInt("ent.state.SELECTION", selectedIndex);
        outState.putBoolean("ent.state.ANSWER_SHOWN", answerShown);
        outState.putInt("ent.state.SCORE", score);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start re-runs retrySubmit, which either shows the cached questionnaire or loads it
        // behind a captcha.
        retrySubmit();
    }

    // endregion

    @Override
    public void onResultChanged(Result<Object> result) {
        super.onResultChanged(result);
        // The spinner shown before each captcha is hidden on any result, success or failure.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showData(Object data) {
        if (data instanceof QuestionnaireData) {
            questionnaire = (QuestionnaireData) data;
            // start the sound
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mediaPlayer.start();
            }
            // show the current question
            var questions = questionnaire.getQuestions();
            // Uses questionNumber as restored in onCreate, so a recreated activity returns to the
            // same question rather than the first.
            binding.question_tracker.setText(getString(R.string.format_page_tracker, questionNumber, questions.length));

            var question = questions[questionNumber - 1];
            Picasso.get().load(question.getImageUrl()).into(binding.banner);
            binding.question.setText(question.getQuestion());
            // Unlike showQuestion, this leaves the adapter's selection and reveal flag as set in
            // onCreate.
            choiceAdapter.clear();
            choiceAdapter.addAll(question.getChoices());

            // A revealed answer resumes at the Next step. Otherwise the restored choice is
            // re-checked, and Submit is enabled only if a choice exists.
            if (answerShown) {
                binding.action_button.setEnabled(true);
                binding.action_button.setOnClickListener(this::onNextClicked);
                binding.action_button.setText(R.string.action_next);
            } else {
                if (selectedIndex != -1) {
                    binding.choices.setItemChecked(selectedIndex, true);
                    binding.choices.setSelection(selectedIndex);
                }
                binding.action_button.setEnabled(selectedIndex != -1);
                binding.action_button.setOnClickListener(this::onSubmitClicked);
                binding.action_button.setText(R.string.action_submit);
            }
        } else if (data instanceof ScoreResponse) {
            // The score response is passed to HeartsActivity together with the promo and the
            // hearts value.
            var winIntent = new Intent(this, HeartsActivity.class);
            winIntent.putExtra("ent.extra.CONTENT", getViewModel().getPromo());
            ScoreResponse scoreResponse = (ScoreResponse) data;
            winIntent.putExtra("ent.extra.HEARTS", scoreResponse.getHearts());
            winIntent.putExtra("ent.extra.SCORE", scoreResponse);
            startActivity(winIntent);
        }
    }
}
