/*
 * Maps each question category to a fixed list of image names and picks one by index.
 * getQuestionObject asks the private lookup for the category's list, returns the entry at the
 * index when it is in range and otherwise returns the first entry, so a caller gets a name for any
 * index. The lists are built once and never changed.
 */
package app.alvevia.games.glimpse.utils

import app.alvevia.games.glimpse.models.question.QuestionCategory

object QuestionObjectMap {
    /**
     * Each category list holds 13 names, so valid indices run from 0 to 12; the index selects by
     * position, so reordering a list changes which image an index shows.
     */
    private val fruits = listOf(
        "fruit_apple",
        "fruit_banana",
        "fruit_blueberries",
        "fruit_cherries",
        "fruit_grapes",
        "fruit_lemon",
        "fruit_orange",
        "fruit_peach",
        "fruit_pear",
        "fruit_pineapple",
        "fruit_raspberry",
        "fruit_strawberry",
        "fruit_watermelon",
    )

    private val food = listOf(
        "food_bread",
        "food_cereals",
        "food_cheese",
        "food_cookies",
        "food_croissant",
        "food_cupcake",
        "food_donut",
        "food_ham",
        "food_hamburger",
        "food_hotdog",
        "food_icecream",
        "food_meat",
        "food_pie",
    )

    private val drinks = listOf(
        "drinks_pint",
        "drinks_mug",
        "drinks_milk",
        "drinks_water",
        "drinks_beer",
        "drinks_whisky",
        "drinks_cocktail",
        "drinks_wine",
        "drinks_frappe",
        "drinks_coffee",
        "drinks_coffeemaker",
        "drinks_tea",
        "drinks_bottle",
    )

    private val animals = listOf(
        "animals_crocodile",
        "animals_elephant",
        "animals_giraffe",
        "animals_gorilla",
        "animals_hippo",
        "animals_koala",
        "animals_lion",
        "animals_monkey",
        "animals_sea_lion",
        "animals_sloth",
        "animals_tiger",
        "animals_zebra",
        "animals_bird",
    )

    private val finance = listOf(
        "finance_briefcase",
        "finance_dollar",
        "finance_pound",
        "finance_euro",
        "finance_coins",
        "finance_card1",
        "finance_card2",
        "finance_card3",
        "finance_card4",
        "finance_investment",
        "finance_notes",
        "finance_piggy_bank",
        "finance_rich",
    )

    private val tech = listOf(
        "tech_console",
        "tech_controller1",
        "tech_controller2",
        "tech_cable",
        "tech_monitor",
        "tech_joystick",
        "tech_laptop",
        "tech_camera",
        "tech_server",
        "tech_smartphone1",
        "tech_smartphone2",
        "tech_tv",
        "tech_controller3",
    )

    /**
     * The when has no else branch, so a new QuestionCategory constant will not compile until it is
     * given a list here.
     */
    private fun getQuestionObjects(category: QuestionCategory): List<String> {
        return when (category) {
            QuestionCategory.FRUITS -> fruits
            QuestionCategory.FOOD -> food
            QuestionCategory.DRINKS -> drinks
            QuestionCategory.ANIMALS -> animals
            QuestionCategory.FINANCE -> finance
            QuestionCategory.TECH -> tech
        }
    }

    fun getQuestionObject(i: Int, category: QuestionCategory): String {
        val questionObjects = getQuestionObjects(category)
        // Example: index 5 in FRUITS gives fruit_lemon, while 13 or -1 falls back to fruit_apple.
        return if (i >= 0 && i <= questionObjects.lastIndex) {
            questionObjects[i]
        } else {
            getQuestionObjects(category).first()
        }
    }
}
