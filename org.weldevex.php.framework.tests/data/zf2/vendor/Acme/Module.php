<?php
namespace Acme;

class Module
{
}

class AcmePlugin
{
}
