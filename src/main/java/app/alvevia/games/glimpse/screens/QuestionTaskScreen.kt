/*
 * Runs one timed question round. The constructor places the canvas, mask, frame, logo, task view,
 * timer, points and level views and a hidden continue button on the stage, then loads the
 * question's objects, edges and animation into them. onShow scales the play area in, sets the
 * countdown and schedules the continue button. The round ends once, when either onPreRender finds
 * the countdown used up or the button is tapped, and the shared complete flag stops the other path
 * from ending it again. performFinish then scales the play area out, and after that
 * goToSolutionScreen replaces this screen. pause and resume push the time spent away into the
 * stage, the countdown, the timer view and the mask.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.utils.ActionHelper
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered
import app.alvevia.games.glimpse.views.CanvasMask
import app.alvevia.games.glimpse.views.GameDurationView
import app.alvevia.games.glimpse.views.ObjectCanvas
import app.alvevia.games.glimpse.views.TaskView
import app.alvevia.games.glimpse.views.ValueView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.Actions.delay
import com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo
import com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class QuestionTaskScreen(game: Glimpse, val question: Question) : BaseGameScreen(game) {
    private lateinit var taskView: TaskView
    private lateinit var canvas: ObjectCanvas
    private lateinit var mask: CanvasMask

    private lateinit var canvasFrame: Image

    private lateinit var gameDurationView: GameDurationView
    /**
     * Seconds left in the round. onShow sets it, and onPreRender and resume lower it; once it is
     * zero or less the round ends.
     */
    private var remainingTime = 0f

    private lateinit var pointsView: ValueView
    private lateinit var levelView: ValueView

    private lateinit var continueButton: TextButton

    private lateinit var logoImage: Image
    /**
     * Set when the round ends, by the timer path or the continue button; both paths check it, so
     * only the first one queues performFinish.
     */
    private var complete = false
    /**
     * Wall-clock milliseconds at the last pause. It stays null until the first pause, and then
     * resume measures a difference of zero.
     */
    private var pauseTime: Long? = null
    /**
     * Stops a second call to showContinueButton from adding another fade and another listener.
     */
    private var continueButtonVisible = false

    init{
        Gdx.app.log("QuestionTask", question.toString())
        // The order matters: placeGameDurationView reads canvas.top, and placeContinueButton reads
        // canvas.y and taskView.top, so the canvas and task view must be placed first. Actors
        // added later draw on top, so the mask covers the canvas and the frame covers both.
        placeObjectCanvas()
        placeCanvasMask()
        placeCanvasFrame()
        placeLogoImage()
        placeTaskView()
        placeGameDurationView()
        placePointsView()
        placeLevelView()
        placeContinueButton()
        // A question with a null category falls back to Constants.DEFAULT_CATEGORY.
        canvas.setQuestionObjects(question.category?: Constants.DEFAULT_CATEGORY, question.objects)
        canvas.setQuestionEdges(question.edges)
        taskView.setQuestion(question)
        mask.setQuestionAnimation(question.animation)

        mask.startAnimation(question.animation)
        // A null gameDuration starts the timer at 0, and onShow then gives the round only its
        // extra half second.
        gameDurationView.startGame(question.animation.gameDuration?:0f)
        createDefaultGameMenu("game_menu_label_running")
        hideMenu(false)
    }

    private fun placeTaskView(){
        //Question View
        taskView = TaskView(minOf(Constants.TASKVIEW_HEIGHT, bottomHeight - 80f))
        taskView.setOrigin(taskView.width/2f, taskView.height/2f)
        // Centring at originY+40 puts the view's bottom edge 40 units above the stage bottom.
        taskView.setPositionCentered(stage.width/2f, taskView.originY+40f, taskView.originX, taskView.originY)
        stage.addActor(taskView)
    }

    private fun placeObjectCanvas(){
        //Object Canvas
        canvas = ObjectCanvas()
        // The mask uses the same size and centre, so it lies exactly over the canvas.
        canvas.setSize(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT)// same size as masks
        canvas.setOrigin(canvas.width/2f, canvas.height/2f)
        canvas.setPositionCentered(stage.width/2f, stage.height/2f, canvas.originX, canvas.originY )
        stage.addActor(canvas)
    }

    private fun placeCanvasMask(){
        mask = CanvasMask()
        mask.setSize(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT)
        mask.setOrigin(mask.width/2f, mask.height/2f)
        mask.setPositionCentered(stage.width/2f, stage.height/2f, mask.originX, mask.originY )
        stage.addActor(mask)
    }

    private fun placeCanvasFrame(){
        canvasFrame = Image(gameService.images.getPatch("frame_border"))
        canvasFrame.setSize(1016f, 1116f)
        canvasFrame.setOrigin(canvasFrame.width/2f, canvasFrame.height/2f)
        canvasFrame.setPositionCentered(stage.width/2f, stage.height/2f, canvasFrame.originX, canvasFrame.originY )
        stage.addActor(canvasFrame)
    }

    private fun placeLogoImage(){
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        logoImage.setSize(stage.width/2f, (stage.width/2f)*logoImage.hwratio())
        logoImage.setOrigin(logoImage.width/2f, logoImage.height/2f)
        logoImage.setScale(0.75f)
        // The centre y works out to stage.height - height/2 - LOGO_PADDING_TOP, so the top edge
        // sits LOGO_PADDING_TOP below the stage top; the 0.75 scale about the centre shrinks the
        // drawing but not this layout size.
        logoImage.setPositionCentered(stage.width/2f, stage.height-logoImage.height+logoImage.originY-Constants.LOGO_PADDING_TOP, logoImage.originX, logoImage.originY)
        stage.addActor(logoImage)
    }

    private fun placeGameDurationView(){
        gameDurationView = GameDurationView()
        gameDurationView.setOrigin(gameDurationView.width/2f, gameDurationView.height/2f)
        // Centres the timer so its bottom edge sits 30 units above the canvas top.
        gameDurationView.setPositionCentered(stage.width/2f, canvas.top+30+gameDurationView.originY, gameDurationView.originX, gameDurationView.originY)
        stage.addActor(gameDurationView)
    }


    private fun placePointsView(){
        pointsView = ValueView()
        // Points sit at 15% of the stage width, and the level view mirrors this at 85%.
        pointsView.setPositionCentered(
            stage.width*0.15f,
            stage.height-pointsView.height+pointsView.originY-Constants.LOGO_PADDING_TOP-15,
            pointsView.originX,0f)
        pointsView.setLabel(gameService.language.lang.get("game_pointsview_label"))
        stage.addActor(pointsView)
    }

    private fun placeLevelView(){
        levelView = ValueView()
        levelView.setPositionCentered(
            stage.width*0.85f,
            stage.height-levelView.height+levelView.originY-Constants.LOGO_PADDING_TOP-15,
            levelView.originX,0f)
        levelView.setLabel(gameService.language.lang.get("game_levelview_label"))
        stage.addActor(levelView)
    }


    private fun placeContinueButton(){
        continueButton = TextButton(gameService.language.lang.get("button_game_continue"), gameService.ui.textButtonStyle)
        continueButton.setSize(700f, 110f)
        continueButton.setOrigin(Align.top)
        // Centres the button halfway between the canvas bottom and the task view top.
        continueButton.setPosition(stage.width/2f, ((canvas.y+taskView.top)/2f), Align.center)
        //hide, will be shown later
        continueButton.color.a = 0f
        stage.addActor(continueButton)
    }

    private fun showContinueButton(){
        if(!continueButtonVisible){
            continueButton.addAction(Actions.alpha(1f, 0.4f, Interpolation.exp10))
            //with listener continue Button
            continueButton.addListener(object: ChangeListener (){override fun changed(event: ChangeEvent?,actor: Actor?) {
                // Once complete, by the timer or an earlier tap, the finish is already on its way.
                if (complete) return
                complete = true
                Gdx.app.log(getScreenName(), "Skip Rest Button Clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                // Queued as a stage action rather than called inside the listener.
                stage.addAction(ActionHelper.run(Runnable {
                    performFinish()
                }))
            }})
            continueButtonVisible = true
        }
    }

    override fun getScreenName(): String = "QuestionTaskScreen"

    override fun onShow() {

        //and animate
        canvas.addAction(sequence(scaleTo(0f, 0f), scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
        mask.addAction(sequence(scaleTo(0f, 0f), scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
        canvasFrame.addAction(sequence(scaleTo(0f, 0f), scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
        gameDurationView.addAction(sequence(scaleTo(0f, 0f), scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))

        // For example, a duration of 30 gives 30.5 s of countdown.
        remainingTime = (question.animation.gameDuration?:0f)+0.5f //add 1/2 s, for starting

        // Without a current session, the level and points views keep their initial values.
        val session =  gameService.sessionManager.currentGameSession
        if (session != null) {
            levelView.setValue(session.currentLevel.toString())
            pointsView.setValue(session.currentPoints.toString())
        }

        // The five-second delay runs as an action on the button itself, so resume's stage.act also
        // moves it forward.
        continueButton.addAction(delay(5f, ActionHelper.run(Runnable {
            showContinueButton()
        })))

    }

    override fun onPreRender(deltaTime: Float) {
        // With 0.01 s left and a delta of 0.016, remainingTime drops to -0.006; the finish is
        // queued on the next frame, through the else branch.
        if(!complete && remainingTime>0){
            remainingTime -= deltaTime
        }else{
            if(!complete){
               stage.addAction(ActionHelper.run(Runnable {
                   performFinish()
               }))
            }
            // This stays true on every later frame, so the else branch never queues a second
            // finish.
            complete = true
        }
    }

    override fun onPostRender(deltaTime: Float)=Unit


    override fun pause() {
        super.pause()
        pauseTime = System.currentTimeMillis()
        Gdx.app.log("QuestionTaskScreen", "PAUSE! ${System.currentTimeMillis()}")
    }

    override fun resume() {
        super.resume()
        Gdx.app.log("QuestionTaskScreen", "RESUME! ${System.currentTimeMillis()}")
        // With no recorded pause, diff is 0 and nothing is adjusted.
        val diff = System.currentTimeMillis() - (pauseTime?:System.currentTimeMillis())
        if(diff>0){
            // Advances all stage actions by the time spent away, so running animations and delays
            // catch up instead of resuming where they stopped.
            stage.act(diff/1000f)
            remainingTime -= (diff/1000f)
            // Restarts the timer view from the reduced remaining time; if that is now zero or
            // less, the next onPreRender ends the round.
            gameDurationView.startGame(remainingTime)
            mask.addMissedTime(diff/1000f)
        }
    }


    fun performFinish(){
        stage.addAction(ActionHelper.run(object : Runnable{override fun run() {
            // Clears the task view's pending actions, then scales the canvas, mask, frame and
            // timer to 0 over 0.4 s.
            taskView.clearActions()
            canvas.addAction(sequence(scaleTo(0f, 0f, 0.4f, Interpolation.exp10)))
            mask.addAction(sequence(scaleTo(0f, 0f, 0.4f, Interpolation.exp10)))
            canvasFrame.addAction(sequence(scaleTo(0f, 0f, 0.4f, Interpolation.exp10)))
            // Only the timer's sequence leads on, switching screens 0.1 s after its 0.4 s
            // scale-out, about 0.5 s after this runs.
            gameDurationView.addAction(sequence(
                scaleTo(0f, 0f, 0.4f, Interpolation.exp10),
                delay(0.1f, ActionHelper.run(Runnable { goToSolutionScreen() }))
            ))
        } }))
    }

    override fun hide() = Unit

    fun goToSolutionScreen(){
        Gdx.app.error(getScreenName(), "Going to Solution Screen")
        // The new screen is set first, and this screen is disposed only after that.
        game.screen = SolutionScreen(game, question)
        dispose()
    }

}
